/*
 * Decides the billing mode, one of config_message, config_choose or config_other. init picks a
 * mode from the channel and the imsi value. Otherwise it starts a background thread that queries a
 * server with device details and the support list, and the reply's game value becomes m_payConfig
 * and is saved through savedata. When there is no network the saved value is loaded instead.
 * getPayConfig returns whatever was set last.
 */
package com.jallatro.tinytroopers2.baidu;

import android.content.Context;

import com.pxiaoao.util.PubUtil;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class PayConfig {
    public final static int config_message = 1;
    public final static int config_other = 3;
    public final static int config_choose = 2;
    /**
     * Not final: init changes it to config_choose for channel 9071, which also changes the
     * fallback that getIntValue uses.
     */
    public static int config_default = config_message;
    private static PayConfig instance = null;
    static Context m_context = null;
    private int m_payConfig = config_default;

    public static PayConfig getInstance( Context context ) {
        if ( instance == null ) {
            instance = new PayConfig( context );
        }
        return instance;
    }

    private PayConfig( Context context ) {
        m_context = context;
    }

    protected static String PayConfigUrl = "http://203.0.113.10:8080/pay/changeRecharge";
    /**
     * Runs the server query off the caller's thread. init starts it only while it is not alive.
     */
    Thread thread = new Thread( new Runnable() {

        @Override
        public void run() {
            try {
                // The query carries the package name, version code, game and app ids, operator,
                // IMEI, support list and user id.
                PayConfigUrl += "?pname=" + m_context.getPackageName() + "&version=" + PubUtils.getVserionCode( m_context ) + "&gid=" + PubUtils
                        .getGameID( m_context ) + "&app=" + PubUtils.getAppID( m_context ) + "&ope=" + PubUtils.getIMSI( m_context ) + "&imei=" +
                        PubUtils.getImei( m_context ) + "&support=" + getPaySupport() + "&uid=" + Payment.getUserid();
                sendUrl( PayConfigUrl );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    } );

    /**
     * Six Payment support flags joined by commas, in the fixed order ydMG, ydMM, lt, dx, Alipay,
     * WX.
     */
    public static String getPaySupport() {
        return Payment.ydMGSupport + "," + Payment.ydMMSupport + "," + Payment.ltSupport + "," + Payment.dxSupport + "," +
                Payment.otherAlipaySupport + "," + Payment.otherWXSupport;
    }

    public void sendUrl( String url ) {
        // When offline, the saved mode is loaded and no request is made.
        if ( !checkNet() ) {
            getIntValue();
            return;
        }
        HttpClient httpClient = new DefaultHttpClient();
        // Connecting and reading each time out after 10000 ms.
        httpClient.getParams().setParameter( CoreConnectionPNames.CONNECTION_TIMEOUT, 10000 );
        httpClient.getParams().setParameter( CoreConnectionPNames.SO_TIMEOUT, 10000 );
        try {
            HttpGet httpGet = new HttpGet( url );
            HttpResponse httpResponse = httpClient.execute( httpGet );
            HttpEntity httpEntity = httpResponse.getEntity();
            // A reply with no body leaves m_payConfig unchanged. Any HTTP or JSON failure is
            // printed and also changes nothing, without falling back to the saved value.
            if ( httpEntity != null ) {
                //读取服务器返回过来的json字符串数据
                String strResult = EntityUtils.toString( httpEntity );
                JSONObject json = new JSONObject( strResult );
                exceJson( json );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    public static boolean checkNet() {
        return PubUtil.IsHaveInternet( UnityPlayerNativeActivity.mContext );
    }

    /**
     * 服务器返回的是一串json的代码，客户端解析其中的game参数并保存为计费方式，json代码，如：
     * { "chinaMobile": 1,"unicom":1,"telicom":3,"otherChargeType":1,"game":2 }
     * ps: 1 短信计费
     * 2 用户选择
     * 3 其他计费
     */
    public void exceJson( JSONObject json ) {
        // message 短信计费1 ，用户选择2
        try {
            // All five keys must be present. A missing key throws before game is read, so
            // m_payConfig and the saved value stay as they were.
            int mm = json.getInt( "chinaMobile" );
            int lt = json.getInt( "unicom" );
            int dx = json.getInt( "telicom" );
            int other = json.getInt( "otherChargeType" );
            m_payConfig = json.getInt( "game" );
            setIntValue();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    public void init( int imsi, String channelid ) {
        // Channel 9071 sets both the default and the current mode to config_choose before the imsi
        // check.
        if ( "9071".equals( channelid ) ) {
            config_default = config_choose;
            m_payConfig = config_default;
        }
        // An imsi of 0 forces config_choose without querying the server. Any other value starts
        // the query, whose result arrives later, so getPayConfig may return the earlier mode until
        // it does.
        if ( imsi == 0 ) {
            m_payConfig = config_choose;
        } else {
            if ( !thread.isAlive() ) {
                thread.start();
            }
        }
    }

    public int getPayConfig() {
        return m_payConfig;
    }

    public void getIntValue() {
        // config_default, as it currently stands, is passed as the fallback argument.
        m_payConfig = savedata.getInstance().getValue( savedata.pay_config, config_default );

    }

    public void setIntValue() {
        savedata.getInstance().setValue( savedata.pay_config, m_payConfig );
    }
}
