/*
 * Hosts the Unity player in a full-screen native activity and acts as the Java bridge that Unity
 * scripts call for payments, analytics, a community panel, exit and server messages. A purchase
 * enters through the public showPaySDK, which stores the request in instance fields and posts to
 * the main-thread handler. There, the amount and SIM state pick SMS billing through Payment or the
 * web route through PayByOther, or a chooser dialog when money is short. Results return to Unity
 * through UnitySendMessage on the stored callback object and method. The static handler, context
 * and payment object are created by initPay during onCreate, so every bridge method that posts to
 * mHandler needs onCreate to have run first.
 */
package com.jallatro.tinytroopers2.baidu;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.AutoThink.sdk.helper.Auto_WindowHelper;
import com.baidu.mobstat.StatService;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.pxiaoao.util.PubUtil;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;
import com.jallatro.a.GameServerClient;
import com.jallatro.client.MessageManager;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.CheckMd5;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util.update.UpdateGame;

public class UnityPlayerNativeActivity extends NativeActivity 
{	
	
	//存放的是百度商品的序号
	public static String[] baiduProductID = {
											"15336",
											"15337",
											"15338",
											"15339",
											"15340",
											"15341",
											"15342",
											"15343",
											"15344",
											"15345",
											"15346",
											"15347",
											"15348",
											"15349",
											"15350",
											"15351",
											"15352",
											"15353",
											"15354",
											"15355",
											"15356",
											"15357",
											"15358",
											"15359",
											"15360",
											"15361",
											"16578",
											"16579",
											"19035"
											};
	
	
	
	/**
	 * Time of the last accepted exitGame call, in milliseconds; calls within 2000 ms of it are
	 * ignored.
	 */
	public static long iseixtTime = 0;
	
	public static UnityPlayerNativeActivity s_Activity=null;
	public static boolean showPayNotice=true;//是否弹出计费提示
	protected UnityPlayer mUnityPlayer;
	/**
	 * Created in initPay on the thread running onCreate, so every Runnable posted to it runs on
	 * the main thread.
	 */
	static Handler mHandler;
	static Payment payment;
	/**
	 * Sequence number passed to payment.pay, incremented after each SMS request.
	 */
	static int payNumber = 0;
	/**
	 * Set only when an SMS payment reports success. All three pay routes refuse a new request
	 * within 5000 ms of it.
	 */
	static long payTime=0;
	
	/**
	 * Set by initPay to this activity; used as the context for toasts, SDK calls and exit.
	 */
	static Activity  mContext = null;
	
	public static String apikey = "YOUR_BAIDU_STAT_API_KEY";//统计api
	public static String vsersion = "2.0.0";
	/**
	 * 0 keeps the community panel available; InitCommunityState sets -1 when the app id appears in
	 * communityClose.
	 */
	public static int isOpenCommunity=0;
	public static String[] communityClose = { "9069", "9070", "9071", "9072",
			"9047", "9049", "9144", "9145", "9146", "9147", "9148", "9149",
			"9150", "9151", "9152", "9153", "9156", "9157", "9163", "9164",
			"9165", "9166", "9167", "9172", "9174", "9175", "9176", "9177",
			"9178", "9179", "9180","9188" };
	/**
	 * Holds the literal string "null" until getAPPMD5 finds a signature.
	 */
	public static String MD5key= "null";
	
	public static final String[] chargeCodeName={		"cp1",
		"cp2",
		"cp3",
		"cp4",
		"cp5",
		"medal1",	
		"medal2",
		"medal3",
		"medal4",
		"medal5",
		"rookie",
		"value",
		"sunlock",
		"vip",
		"zunlock",
		"special",
		"ReliveInGame",
		"SpecialistPack_MachineGunner",
		"SpecialistPack_Flamer",
		"ItemPack",
		"ZombieSunlock",
		"SuperVip",
		"Grenades_Sdk",
		"Bazooka_Sdk",
		"AirStrike_Sdk",
		"LegendPackage",
		"UnlockBonusLevel",
		"GuessAllBuy",
		"SupportPacks"
};
	
	
	/**
	 * Prices in hundredths of a yuan, matched by index to chargeCodeName. Pay routes divide by 100
	 * with integer division before reporting CNY, so 600 for cp1 is reported as 6.
	 */
	public static int[] PayCodeRmb={
		600,		//cp1
		1800,	//cp2
		3000,	//cp3
		6800,	//cp4
		12800,	//	cp5	
		600,		//medal1
		1800,		//medal2
		3000,		//medal3
		6800,		//medal4
		12800,	//medal5
		600,		//rookie
		3000,	//value
		3000,	//sunlock
		2000,	//vip
		3000,	//zunlock
		100,		//special
		200,		//	reliveInGame
		2000,	//SpecialistPack_MachineGunner
		3000,	//SpecialistPack_Flamer
		3000,	//ItemPack
		1000,	//ZombieSunlock
		800,		//SuperVip
		200,		//Grenades_Sdk
		200,		//Bazooka_Sdk
		200,		//AirStrike_Sdk
		6800,	//Legend Package
		1200,	//Unlock Bonus level
		1500,	//guess all buy
		1500,	//SupportPacks
		};
	
	/**
	 * Display names matched by index to chargeCodeName; getPayProductName returns entry i for
	 * charge code i.
	 */
	public static String[] PayProductName={
		"15000金币",		//cp1
		"50000金币",		//cp2
		"90000金币",		//cp3
		"221000金币",		//cp4
		"480000金币",	//	cp5	
		"60奖牌",		//medal1
		"198奖牌",		//medal2
		"360奖牌",		//medal3
		"888奖牌",		//medal4
		"1998奖牌",		//medal5
		"新兵包",		//rookie礼包
		"精英包",			//value礼包
		"特种部队全解锁",		//sunlock礼包
		"VIP",			//vip礼包
		"僵尸模式全开启",		//zunlock
		"特惠包",		//special礼包
		"原地复活",		//reliveInGame
		"机枪兵",		//SpecialistPack_MachineGunner礼包
		"火焰枪兵",		//SpecialistPack_Flamer礼包
		"超级道具礼包",		//ItemPack礼包
		"僵尸末日解锁",		//ZombieSunlock礼包
		"超级VIP",			//SuperVip礼包
		"手榴弹",			//Grenades_Sdk
		"火箭筒",			//Bazooka_sdk
		"空中支援",			//AirStrike_Sdk
		"传奇礼包",			//legend package
		"经典战役",			//Unlock Bonus level
		"全部购买",			//GuessAllBuy
		"支援包"				//SupportPacks
		};

	private boolean hasLargePayimage = true;
	private String CallBackObj = "";
	private String CallBackMethod = "";
	/**
	 * Pay_xo, Pay_rmb and Pay_ProductType hold the last request stored by the public showPaySDK,
	 * and showPaySDK(boolean) reads them when its posted Runnable runs. A second request arriving
	 * before then overwrites them.
	 */
	String Pay_xo = "";
	int Pay_rmb = 0;
	String Pay_ProductType = "";
	
	public String mUnityCallBackGameObjectName;
	public String mUnityCallBackGameObjectMethodName;
	
	private static UnityPlayerNativeActivity instance;
	
	public static UnityPlayerNativeActivity getInstance()
	{
		return instance;
	}
	
	/**
	 * Linear search over chargeCodeName: the first match returns the name at the same index, and
	 * an unknown code returns null.
	 */
	public static String getPayProductName(String ChargeCode)
	{
		for(int i=0;i<chargeCodeName.length;i++)
		{
			if(chargeCodeName[i].equals(ChargeCode))
				return PayProductName[i];
		}
		return null;
	}
	
	/**
	 * Same index lookup as getPayProductName, but into baiduProductID; returns null for an unknown
	 * code.
	 */
	public static String getbaiduProductID(String ChargeCode)
	{
		for(int i=0;i<chargeCodeName.length;i++)
		{
			if(chargeCodeName[i].equals(ChargeCode))
				return baiduProductID[i];
		}
		return null;
	}
	
	public static void onPayCancel()
	{
		// Tells Unity's MMSDK object the purchase was cancelled, sent from the main thread through
		// the handler.
		mHandler.post(new Runnable()
		{
			@Override
			public void run() 
			{
				UnityPlayer.UnitySendMessage("MMSDK",
											 "onPayCancel", 
											 "Pay_ProductType");
			}
		});
	}
	
	/**
	 * Chooses the pay route for the stored request, and an empty callback name abandons it.
	 * Amounts above 3000 (30 yuan) rule out SMS, so 6800 goes to the WeChat path. 3000 still uses
	 * SMS unless getIMSI returns 0 or the buy type is 2 or 3. When money is short, a dialog offers
	 * the channels instead.
	 */
	final int showPaySDK(boolean isMoneyShort)
	{
		if(mUnityCallBackGameObjectName.equals(""))
		{
			return 0;
		}
		int configResult = PayConfig.getInstance(this).getPayConfig();
		boolean isCanSms = true;
		if(Pay_rmb>3000)
			isCanSms = false;
		
		if(!isMoneyShort){
			if(isCanSms){
				if(PubUtils.getIMSI(mContext) == 0 || UpdateGame.getBuyType()==2 || UpdateGame.getBuyType()==3){
					showPaySDKWeixin(mUnityCallBackGameObjectName, mUnityCallBackGameObjectMethodName, 
							 Pay_xo, Pay_rmb, Pay_ProductType);
				}else{
					showPaySDK_SMS(mUnityCallBackGameObjectName, mUnityCallBackGameObjectMethodName, 
						 Pay_xo, Pay_rmb, Pay_ProductType);
				}
			}else{
				showPaySDKWeixin(mUnityCallBackGameObjectName, mUnityCallBackGameObjectMethodName, 
						 Pay_xo, Pay_rmb, Pay_ProductType);
			}
		}else{
			
			// When money is short, the player chooses the channel in a dialog instead;
			// isCanSms is passed on so the dialog knows whether the amount qualifies for SMS.
			JallatroPay_select xpa = new JallatroPay_select(this, isCanSms, false, false) {
				protected void onBuy_WeiChat() {
					showPaySDKWeixin(mUnityCallBackGameObjectName, mUnityCallBackGameObjectMethodName, 
							 Pay_xo, Pay_rmb, Pay_ProductType);
				};
				protected void onBuy_SMS() {
					showPaySDK_SMS(mUnityCallBackGameObjectName, mUnityCallBackGameObjectMethodName, 
							 Pay_xo, Pay_rmb, Pay_ProductType);
					};
				protected void onBuy_Alipay() {
					showPaySDK4Alipay(mUnityCallBackGameObjectName, mUnityCallBackGameObjectMethodName, 
							 Pay_xo, Pay_rmb, Pay_ProductType);
				};
			};
			xpa.setTips(Pay_Tips);
			xpa.show();
		}
		return 0;
	}
	
	private String Pay_Tips = "";
	
	final int showPaySDK_SMS(String xUnityCallBackGameObjectName,
								 String xUnityCallBackGameObjectMethodName, 
								 String pay_xo, 
								 final int pay_rmb, 
								 final String pay_ProductType) 
	{
		System.out.println("rmb="+pay_rmb);
		try {
			// Rejects a request within 5000 ms of the last successful SMS payment; a success at
			// 10000 blocks calls up to 15000. The toast and cancel notice run on the main thread,
			// and any exception here also cancels.
			if(System.currentTimeMillis() - payTime <= 5000)
			{
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(mContext, "亲，您的操作太频繁啦~~~", Toast.LENGTH_SHORT).show();
						onPayCancel();
					}
				});
				
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			onPayCancel();
			return 0;
		}
		// Stored before the payment is posted, because the result callback reads these fields
		// rather than the arguments.
		mUnityCallBackGameObjectName = xUnityCallBackGameObjectName;
		mUnityCallBackGameObjectMethodName = xUnityCallBackGameObjectMethodName;
		
		// The order id is the product type followed by the current milliseconds; cp1 at 123456
		// gives cp1123456. The same id links the charge request to its success event.
		final String orderId = pay_ProductType+System.currentTimeMillis();
		
		if (useTalkingdata())
			TDGAVirtualCurrency.onChargeRequest(orderId, pay_ProductType, pay_rmb/100, "CNY", 0, "SMS");
		
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// payNumber is read and then incremented, so each request gets the next number.
				payment.pay(payNumber++, pay_rmb, pay_ProductType,
						pay_xo, new PayCallback() {

							@Override
							public void payCardResult(String arg0, String arg1,
									int arg2, int arg3, String arg4) {

							}

							@Override
							public void payResult(int succ, int what,
									String arg2, String tn, String extra) {
								Log.v("","succ=="+succ
								+",="+what+",="+arg2+",="+mUnityCallBackGameObjectName+",="+mUnityCallBackGameObjectMethodName);
								 // what == 0 marks success: it starts the 5000 ms cooldown and
								 // records the charge as complete.
								 if (what==0) {//充值成功 
									 payTime=System.currentTimeMillis();
									 
									 if (useTalkingdata())
										 TDGAVirtualCurrency.onChargeSuccess(orderId);
								 };
								
								// Unity receives every outcome, success or not, as what|arg2, such
								// as 0|text.
								UnityPlayer.UnitySendMessage(mUnityCallBackGameObjectName,
										                     mUnityCallBackGameObjectMethodName, 
										                     what+"|"+arg2);
							}
						});
			}
		});
		return 0;
	}

	
	/**
	 * Alipay route: it applies the same cooldown and charge-request event as the other routes,
	 * then passes the stored callback names, the product and the whole-yuan amount to PayByOther
	 * on the main thread. This route never updates payTime.
	 */
	public int showPaySDK4Alipay(String xUnityCallBackGameObjectName,
			 			 String xUnityCallBackGameObjectMethodName, 
			 			 String pay_xo, 
			 			 final int pay_rmb, 
			 			 final String pay_ProductType) {
		
		System.out.println("rmb="+pay_rmb);
		try {
			if(System.currentTimeMillis() - payTime <= 5000)
			{
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(mContext, "亲，您的操作太频繁啦~~~", Toast.LENGTH_SHORT).show();
						onPayCancel();
					}
				});
				
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			onPayCancel();
			return 0;
		}
		
		final String orderId = pay_ProductType+System.currentTimeMillis();
		
		// Reports the charge request with channel label Alipay and the amount divided by 100, so
		// 1500 is reported as 15.
		if (useTalkingdata())
			TDGAVirtualCurrency.onChargeRequest(orderId, pay_ProductType, pay_rmb/100, "CNY", 0, "Alipay");
		
		mUnityCallBackGameObjectName = xUnityCallBackGameObjectName;
		mUnityCallBackGameObjectMethodName = xUnityCallBackGameObjectMethodName;

		 mHandler.post(new Runnable() {
		 		@Override
		 		public void run() {
		 			// Baidu's pay centre takes Alipay as it takes WeChat.
		 			PayByOther.pay(mContext, mUnityCallBackGameObjectName, mUnityCallBackGameObjectMethodName,
		 					pay_ProductType, pay_rmb/100);
		 		}

		 });
		return 0;
	}
	
	/**
	 * WeChat route, also taken for SMS-sized amounts when getIMSI returns 0 or the buy type is 2
	 * or 3. It checks the cooldown, records the charge request, stores the callback names and
	 * hands the whole-yuan amount to PayByOther on the main thread.
	 */
	public int showPaySDKWeixin(String xUnityCallBackGameObjectName,
			 			 String xUnityCallBackGameObjectMethodName, 
			 			 String pay_xo, 
			 			 final int pay_rmb, 
			 			 final String pay_ProductType)
	{
		System.out.println("rmb="+pay_rmb);
		try {
			if(System.currentTimeMillis() - payTime <= 5000)
			{
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(mContext, "亲，您的操作太频繁啦~~~", Toast.LENGTH_SHORT).show();
						onPayCancel();
					}
				});
				
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			onPayCancel();
			return 0;
		}
		final String orderId = pay_ProductType+System.currentTimeMillis();
		
		if (useTalkingdata())
			TDGAVirtualCurrency.onChargeRequest(orderId, pay_ProductType, pay_rmb/100, "CNY", 0, "Weichat");
		mUnityCallBackGameObjectName = xUnityCallBackGameObjectName;
		mUnityCallBackGameObjectMethodName = xUnityCallBackGameObjectMethodName;
		mHandler.post(new Runnable() {
			@Override
			public void run() 
			{
				PayByOther.pay(mContext,
	             			   mUnityCallBackGameObjectName, 
	             			   mUnityCallBackGameObjectMethodName, 
	             			   pay_ProductType, 
	             			   pay_rmb/100);
			}
		});
		return 0;
	}
	/**
	 * Registers the community callbacks before logging in, so failure or an open without login can
	 * show a tip as soon as the login call reports back.
	 */
	public void  CommunityLogin()
	{
		
		// 社区登陆的回调
		com.AutoThink.sdk.sdk_interface.AUTOTHINK
				.addCallback(getApplicationContext(),
						new com.AutoThink.sdk.sdk_interface.AUTOTHINK_CALLBACK() {

							@Override
							public void onRedBGReceive(String value) {

								com.AutoThink.sdk.utils.AUTODEBUG
										.w("红包", value);
							}

							@Override
							public void onOpenAUTOTHINKWithNoLogin() {

								// 打开社区成功，但是无用户信息
								Auto_WindowHelper.outSideShowTips(getApplicationContext(),
										"没有登录");
																}

							@Override
							public void onLoginAUTOTHINKSucceed(String userID) {

							}

							@Override
							public void onLoginAUTOTHINKFail() {

								// 登陆失败
								Auto_WindowHelper.outSideShowTips(getApplicationContext(),
										"登录失败");
								
							}

							@Override
							public void onUpdateAUTOTHINKUserInfo(String userInfo) {

							}

							@Override
							public void onUpdateAUTOTHINKUserInfoFail() {
								System.out.println("Community::updateInfoFail...............");
							}
						});

		// 登陆 SDK 系统
		com.AutoThink.sdk.sdk_interface.AUTOTHINK
				.loginAUTOTHINK(UnityPlayerNativeActivity.this, "YOUR_AUTOTHINK_APP_ID");
		
	}
	/**
	 * Opens the disclaimer page in an in-app view, posted to the main thread; always returns 0.
	 */
	public int Disclaimer(String tips)
	{
		mHandler.post(new Runnable() {
			@Override
			public void run() 
			{
				Log.v("hc","用户协议");
				com.autothink.comfirm.AUTOTHINK.OpenUrlInView(mContext,"http://cs.gamestudio.example/disclaimer.jsp");
			}
		});
		return 0;
	}
	
	/**
	 * Opens the minor-guardianship page in an in-app view on the main thread.
	 */
	public int Jiazhang(String tips)
	{
		mHandler.post(new Runnable() {
			@Override
			public void run() 
			{
				Log.v("hc","未成年人监护工程");
				com.autothink.comfirm.AUTOTHINK.OpenUrlInView(mContext,"http://cs.gamestudio.example/jiazhang.jsp");
			}
		});
		return 0;
	}
	/**
	 * Opens the real-name confirmation screen on the main thread.
	 */
	public int RealName(String tips)
	{
		mHandler.post(new Runnable() {
			@Override
			public void run() 
			{
				Log.v("hc","实名认证");
				com.autothink.comfirm.AUTOTHINK.EnterComfirmActvity(mContext);
			}
		});
		return 0;
	}
	
	/**
	 * Opens the community panel only when isOpenCommunity is 0; returns an empty string either
	 * way.
	 */
	public String ShowCommunity(String aString)
	{
		
		if(isOpenCommunity == 0)
		{
				com.AutoThink.sdk.sdk_interface.AUTOTHINK.openAUTOTHINK(UnityPlayerNativeActivity.this);
				System.out.print("===============================================================社区登陆成功");
		
		}
		else
			System.out.print("===============================================================官网包 关闭社区");
		
			
		
		return "";
	}
	
	
	
	
	public int getImsi(String aString) {
		return PubUtils.getIMSI(this);
	}
	
	/**
	 * Falls back to "1000" when initPay has not yet created payment.
	 */
	public String getAppid(String Out_Appid) {
		if(payment!=null)
			return payment.getAppid();
		else
			return "1000";
	}

	/**
	 * Forwards analytics events to MessageManager, which onLoginEvent must have initialised.
	 */
	public int onEvent(String category, String action, String param1,
			String param2) {
		MessageManager.getInstance().postMsg(category, action, param1, param2);
		return 0;
	}

	public int onEvent(String category, String action, String param1,
			String param2, String param3) {
		MessageManager.getInstance().postMsg(category, action, param1, param2,
				param3);
		return 0;
	}

	/**
	 * Reports the exit under the tuichu key.
	 */
	public int onExitEvent() {
		MessageManager.getInstance().postMsg("tuichu", "");
		return 0;
	}
	
	
	/**
	 * Keeps the previous MD5key when no signature is returned.
	 */
	public void getAPPMD5(Context context)
	{
		CheckMd5 checkmd5=new CheckMd5();
		String SignatureString = checkmd5.getSignature(context);
		if(SignatureString!=null)
			MD5key = SignatureString;
		
		
	}

	/**
	 * Initialises MessageManager with the parsed game id, the app id and the signature, then posts
	 * login_1; init has to come first.
	 */
	public int onLoginEvent(Context context) {
		CheckMd5 checkmd5=new CheckMd5();
		String SignatureString = checkmd5.getSignature(context);
		MessageManager.getInstance().init(context,
				PubUtils.parseInt(PubUtils.getGameID(context)),
				getAppid(""), SignatureString);
		MessageManager.getInstance().postMsg("login_1", "");
		return 0;
	}

	/**
	 * Must run before any payment or bridge call. It sets mContext, creates the main-thread
	 * handler and payment object, and then logs in to MessageManager, which reads payment's app
	 * id. Last, it configures PayConfig with the IMSI and app id. isCanWifi goes straight to
	 * Payment.
	 */
	public void initPay(Activity activity, int isCanWifi) {
		mContext = activity;
		mHandler = new Handler();
		
		payment = Payment.getInstance(mContext, isCanWifi);
		uGame = new UpdateGame(this);
		onLoginEvent(this);
		PayConfig.getInstance(mContext).init(
				PubUtils.getIMSI(mContext),
				PubUtils.getAppID(mContext));
	}

	/**
	 * Entry point called from Unity: it stores the request in fields, posts the route choice to
	 * the main thread and returns 0 at once. The outcome arrives later through the callback
	 * object.
	 */
	public int showPaySDK(String UnityCallBackGameObjectName,
			String UnityCallBackGameObjectMethodName, String pay_xo,
			int pay_rmb, String pay_ProductType, String Tips, final boolean isMoneyShort) {

		mUnityCallBackGameObjectName = UnityCallBackGameObjectName;
		mUnityCallBackGameObjectMethodName = UnityCallBackGameObjectMethodName;

		Pay_xo = pay_xo;
		Pay_rmb = pay_rmb;
		Pay_ProductType = pay_ProductType;
		Pay_Tips = Tips;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showPaySDK(isMoneyShort);
			}
		});
		return 0;
	}
	
	
	public	int	GetCommunityState(String aString)
	{
		try {
			return isOpenCommunity;
		} catch (Exception e) {
			return 0;
		}
				
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	public	int	pushToast(String tips)
	{
		mHandler.post(new Runnable() {
			@Override
			public void run() 
			{
				System.out.println("> 33333333333:"+tips);
				Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
			}
		});
		
		return 0;
	}
	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public	String getVserionName(String tips)
	{
		  PackageManager pm = mContext.getPackageManager();
		  String versionName = "";
			
		  try {
			  versionName = pm.getPackageInfo(mContext.getPackageName(),0).versionName;
		  } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Returns 0 if the package lookup fails.
	 */
	public	int	getVserionCode(String tips)
	{
		  PackageManager pm = mContext.getPackageManager();
		  int  versionCode = 0;
			
		  try {
			  versionCode = pm.getPackageInfo(mContext.getPackageName(),0).versionCode;
		  } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public	String getGamePackageName(String tips)
	{
		return getPackageName();
	}

	public	boolean	GetExitState(String aString)
	{
		return unityExit;
	}
	public	boolean	unityExit= false;
	
	public	boolean	getLargePay(String tips)
	{
		return hasLargePayimage;
	}

	/**
	 * Returns the cached DateTime once it is positive. Otherwise it returns 0 and, when online,
	 * asks the server with message 3, at most five times in total, so a sixth call with no date
	 * yet only returns 0.
	 */
	public long	getSystemDate()
	{
		long rs = 0;
		if(DateTime>0)
		{
			rs = DateTime;
		}else{
			// ask the server for the date, at most 5 times
			if(PubUtil.IsHaveInternet(this) && getSystemDateUpdateCount < 5)
			{
				getSystemDateUpdateCount++;	
				sendMessageToSvr(3,"");
			}
		}
		return rs;
	}

	/**
	 * Checks every entry, so a matching app id anywhere in communityClose sets -1. An exception is
	 * swallowed per entry.
	 */
	public void InitCommunityState()
	{
		for (int i = 0; i < communityClose.length; i++) {
			try {
				if (getAppid("").equals(
						communityClose[i])) {
					isOpenCommunity = -1;
				}
				
			} catch (Exception e) {
			}
			
		}
	}
	
	
	public int getPayConfig()
	{
		return PayConfig.getInstance(this).getPayConfig();
	}
	
	//升级引导
	UpdateGame uGame;
	
	/**
	 * Debounced exit: a second call within 2000 ms does nothing. The platform exit dialog runs
	 * first, and its response opens the GameInterface exit dialog.
	 */
	public int exitGame(String tips) {
		if (System.currentTimeMillis() - iseixtTime >= 2000) {
			iseixtTime = System.currentTimeMillis();
			
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					DKPlatform.getInstance().bdgameExit(mContext, new IDKSDKCallBack() {
						
						@Override
						public void onResponse(String arg0) {
							// Initialises GameInterface before its exit dialog unless getIMSI
							// returns 1.
							if (PubUtils.getIMSI(mContext) != 1) {
								GameInterface.initializeApp(mContext);
							}
							GameInterface.exit(mContext, new GameInterface.GameExitCallback() {
								@Override
								public void onConfirmExit() {
									// Finishing the activity and then killing the process ends the
									// game; cancelling leaves everything running.
									mContext.finish();
									android.os.Process.killProcess(android.os.Process.myPid());
								}
	
								@Override
								public void onCancelExit() {
								}
							});
						}
					});
				}
			});
		}
		return 0;
	}
	
	public long DateTime=0;
	private int getSystemDateUpdateCount = 0;
	
	/**
	 * Offline, only a toast is shown and nothing is sent to the server.
	 */
	public void	sendChangeCode(String aString)
	{
		if (PubUtil.IsHaveInternet(this)) {
			GameServerClient.getInstance(this);
			GameServerClient.exchange(aString);
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext,
							"网络未连接，请打开网络后重试", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	/**
	 * On success, Unity's MMSDK object receives the present and then closes its code dialog, in
	 * that order. On failure, msg is shown as a toast.
	 */
	public void getChangeCodeResult(final String present,final boolean payresult,final String msg)
	{
		if(payresult)
		{
			mHandler.post(new Runnable() {
				@Override
				public void run() 
				{
					UnityPlayer.UnitySendMessage("MMSDK",
							   "onSendPresents", 
							   present);
					UnityPlayer.UnitySendMessage("MMSDK",
							   "closeChangeCodeDlg", 
							   "");
				}
			});
		}else{
	 		mHandler.post(new Runnable(){

				@Override
				public void run() {
					Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
					
				}
	 			
	 		});
		}
	}

	
	public void OpenNetSet()
	{
		// Opens the system Wi-Fi settings screen.
		startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before super.onCreate, which sets up the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Takes the native surface away from NativeActivity so the Unity player view draws
		// instead.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		// Fullscreen unless the Unity settings set hide_status_bar to false; the default is true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		PayByOther.getInstance(this) ;

		// Passes -1 as isCanWifi; initPay must run before the signature and community checks
		// below, because InitCommunityState reads payment's app id.
		initPay(this, -1);
		// Static references are set after initPay, so getInstance returns null until onCreate
		// reaches this line.
		s_Activity = this;
		instance = this;
	 		
		getAPPMD5(this);
		
		InitCommunityState();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) 
	{
			// All key, touch and generic motion input is handed to the Unity player, and its
			// return value is passed back.
			return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events bypass normal dispatch; all others go through the framework,
		// which then calls onKeyDown or onKeyUp.
		if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onPause()
	{
		Log.v("mj", "1onPause_java");
		super.onPause();
		mUnityPlayer.pause();
		/** TalkingData客户版本 */
        TalkingDataGA.onPause(this);
		// StatService page tracking runs only once initPay has set mContext.
		if (mContext != null) {
			/**
			 * 页面统计，调用StatService.onPause(this)
			 */
			StatService.onPause(mContext);
			try {
				Log.v("mj", "onPause_java");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.v("", "onPause_java");
		}
		//百度
		DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
	}

	@Override
	protected void onResume()
	{
		Log.v("mj", "1onResume_java");
		super.onResume();
		mUnityPlayer.resume();
		/** TalkingData客户版本 */
        TalkingDataGA.onResume(this);
		if (mContext != null) {
			/**
			 * 页面统计，调用StatService.onResume(this)
			 */
			StatService.onResume(mContext);
			Log.v("", "onPause_java");
		}
		//百度
		DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
	}

	@Override
	protected void onDestroy()
	{
		// The Unity player quits before the TalkingData session ends and the activity is
		// destroyed.
		mUnityPlayer.quit();
		/** TalkingData客户版本 */
        TalkingDataGA.onKill();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public void sendMessageToU3d(final String gameObject,
			final String methodName, final String param) {
		// Posted so UnitySendMessage is called from the main thread whatever thread calls this
		// method.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Log.v("sendMessageToU3d",  param);
				UnityPlayer.UnitySendMessage(gameObject, methodName, param);
			}
		});
	}

	public String sendMessageToSvr(int msgwhat,String jobjectstr)
	{
		// Returns whatever GameServerClient.sendMessage returns; getSystemDate uses message code
		// 3.
		return GameServerClient.getInstance(this).sendMessage(msgwhat, jobjectstr);
	}
	
	/**
	 * Posts a StatService event with eventId, label and acc. Nothing is sent before initPay sets
	 * mContext, and errors while posting are only printed.
	 */
	public int setEvent(String category, String action, String eventId, String label,int acc) {
		try {
			if(mContext != null){
				mHandler.post(new Runnable(){

					@Override
					public void run() {

						StatService.onEvent(mContext, eventId, label, acc);
					}});
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Always true, so every pay route reports TalkingData charge events.
	 */
	public boolean useTalkingdata(){
		return true;
	}
}
