package com.jallatro.a;

import com.pxiaoao.doAction.activity.GameActivityHolidayDo;
import com.pxiaoao.pojo.activity.GameActivity;
import com.jallatro.tinytroopers2.baidu.UnityPlayerNativeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class HolidayActivityListener implements GameActivityHolidayDo {
    final GameServerClient platform;

    HolidayActivityListener(GameServerClient mainPlatform) {
        platform = mainPlatform;
    }

    @Override
    public final void doGameActities( List list ) {
        platform.activities.clear();
        String str = "";
        String str2 = "";
        Iterator it = list.iterator();
        while ( it.hasNext() ) {
            GameActivity activity = (GameActivity) it.next();
            platform.activities.put( activity.getType(), activity );
            System.out.println( "> 11111111111:" + activity );
            SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd" );
            str2 = str2 + activity.getType() + "*" + df.format( activity.getStartDate() ) + "*" + df.format( activity.getEndDate() ) + "*" + activity
                    .getG1() + "*" + activity.getG2() + "*" + activity.getG3() + "*" + activity.getG4() + "*" + activity.getG5() + "$";
            if ( activity.getType() == 73 || activity.getType() == 69 ) {
                str = str + activity.getType() + "|" + activity.getG1() + "|" + df.format( activity.getStartDate() ) + "#";
            }
        }
        System.out.println( "> 11111111111:str" + str );
        if ( UnityPlayerNativeActivity.s_Activity != null ) {
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "onGetAllActivityList", str );
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetAllActivityType", str2 );
        }
        platform.sendMessage( 2, "" );
        GameActivity activity2 = platform.getActivity( 42 );
        if ( activity2 != null ) {
            String g = activity2.getG1();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
                Date tDate = sdf.parse( g );
                if ( UnityPlayerNativeActivity.s_Activity != null ) {
                    UnityPlayerNativeActivity.s_Activity.DateTime = tDate.getTime();
                }
            } catch ( Exception e ) {
            }
        }
        GameActivity activity3 = platform.getActivity( 74 );
        if ( activity3 != null && UnityPlayerNativeActivity.s_Activity != null ) {
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "setAutoPay", activity3.getG1() );
        }
        GameActivity activity4 = platform.getActivity( 76 );
        if ( activity4 != null ) {
            activity4.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "SetSpecialCharge", activity4.getG1() );
            }
        }
        GameActivity activity7 = platform.getActivity( 77 );
        if ( activity7 != null ) {
            activity7.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetEquipmentPrice", activity7.getG1() );
            }
        }
        GameActivity activity8 = platform.getActivity( 79 );
        if ( activity8 != null ) {
            activity8.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                System.out.println( "sevenday:" + df.format( activity8.getStartDate() ) + "#" + df.format( activity8.getEndDate() ) );
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetSeventBuyactivityTime",
                        df.format( activity8.getStartDate() ) + "#" + df.format( activity8.getEndDate() ) );
            }
        }
        GameActivity activity9 = platform.getActivity( 80 );
        if ( activity9 != null ) {
            activity9.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetChannelTag", activity9.getG1() );
                System.out.println( "ChannelTag:" + activity9 );
            }
        }
        GameActivity activity10 = platform.getActivity( 81 );
        if ( activity10 != null ) {
            activity10.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetSkinPrice", activity10.getG1() );
                System.out.println( "SkinPrice:" + activity10 );
            }
        }
        GameActivity activity11 = platform.getActivity( 82 );
        if ( activity11 != null ) {
            activity11.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetAllEquipmentPrice", activity11.getG1() );
                System.out.println( "EquipmentPrice:" + activity11 );
            }
        }
        GameActivity activity12 = platform.getActivity( 83 );
        if ( activity12 != null ) {
            activity12.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetZombieUnlockBullet", activity12.getG1() );
                System.out.println( "ZombieUnlock:" + activity12 );
            }
        }
        GameActivity activity13 = platform.getActivity( 84 );
        if ( activity13 != null ) {
            activity13.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnUseSdkBuyItem", activity13.getG1() );
                System.out.println( "UseSdkBuyItem:" + activity13 );
            }
        }
        GameActivity activity14 = platform.getActivity( 85 );
        if ( activity14 != null ) {
            activity14.getG1();
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnControlGiftShow", activity14.getG1() );
                System.out.println( "ControlGiftShow:" + activity14 );
            }
        }
        GameActivity activity15 = platform.getActivity( 87 );
        if ( activity15 != null && UnityPlayerNativeActivity.s_Activity != null ) {
            SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnControlDoubleRewards", activity15.getG1() + "|" + df.format( activity15
                    .getEndDate() ) );
            System.out.println( "ControlDoubleRewards:" + activity15 + "<>" + df.format( activity15.getEndDate() ) );
        }
    }
}
