/*
 * Rebuilds the client's activity table from the server's holiday list and pushes it to Unity in
 * several forms. Each GameActivity is put into platform.activities by its type, so a later entry
 * with the same type replaces an earlier one, and the getActivity lookups afterwards read from
 * that freshly filled table. Two summary strings are built in one pass and sent together. Then a
 * fixed set of types is looked up one at a time, and each one present forwards a value to its own
 * Unity handler.
 */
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
        // Clearing first means that types missing from this reply disappear, so the table holds
        // only the latest server list.
        platform.activities.clear();
        // Both strings start empty, so an empty list still sends two empty strings to Unity.
        String activityList = "";
        String activityTypes = "";
        Iterator it = list.iterator();
        while ( it.hasNext() ) {
            GameActivity activity = (GameActivity) it.next();
            platform.activities.put( activity.getType(), activity );
            System.out.println( "> 11111111111:" + activity );
            // Dates are rendered as day only, in yyyy-MM-dd form. The time of day is dropped.
            SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd" );
            // Every activity adds one entry, type*start*end*G1*G2*G3*G4*G5 followed by $, so the
            // receiver splits on $ and then on *.
            activityTypes = activityTypes + activity.getType() + "*" + df.format( activity.getStartDate() ) + "*" + df.format( activity.getEndDate() ) + "*" + activity
                    .getG1() + "*" + activity.getG2() + "*" + activity.getG3() + "*" + activity.getG4() + "*" + activity.getG5() + "$";
            // Only types 73 and 69 go into the second string, as type|G1|start#. For example, type
            // 69 with G1 "5" adds "69|5|" plus its start day and "#".
            if ( activity.getType() == 73 || activity.getType() == 69 ) {
                activityList = activityList + activity.getType() + "|" + activity.getG1() + "|" + df.format( activity.getStartDate() ) + "#";
            }
        }
        System.out.println( "> 11111111111:str" + activityList );
        // The strings are sent only if the activity exists, but the table was filled regardless,
        // so the lookups below still work.
        if ( UnityPlayerNativeActivity.s_Activity != null ) {
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "onGetAllActivityList", activityList );
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetAllActivityType", activityTypes );
        }
        // Runs after the table is refilled and the summaries are sent, and before the per-type
        // handlers below.
        platform.sendMessage( 2, "" );
        // For type 42, G1 is parsed as a yyyy-MM-dd day, which is midnight in the default time
        // zone, and stored in DateTime as epoch milliseconds. A G1 that is null or does not parse
        // is silently ignored, and DateTime keeps its old value.
        GameActivity dateActivity = platform.getActivity( 42 );
        if ( dateActivity != null ) {
            String dateText = dateActivity.getG1();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
                Date date = sdf.parse( dateText );
                if ( UnityPlayerNativeActivity.s_Activity != null ) {
                    UnityPlayerNativeActivity.s_Activity.DateTime = date.getTime();
                }
            } catch ( Exception e ) {
            }
        }
        // From here on, each type that is present sends its G1 string unchanged to one Unity
        // handler. Absent types send nothing, so Unity keeps whatever it had before.
        GameActivity autoPay = platform.getActivity( 74 );
        if ( autoPay != null && UnityPlayerNativeActivity.s_Activity != null ) {
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "setAutoPay", autoPay.getG1() );
        }
        GameActivity specialCharge = platform.getActivity( 76 );
        if ( specialCharge != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "SetSpecialCharge", specialCharge.getG1() );
            }
        }
        GameActivity equipmentPrice = platform.getActivity( 77 );
        if ( equipmentPrice != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetEquipmentPrice", equipmentPrice.getG1() );
            }
        }
        // Type 79 sends its start and end as start#end, to the second, instead of sending G1.
        GameActivity sevenDayBuy = platform.getActivity( 79 );
        if ( sevenDayBuy != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                System.out.println( "sevenday:" + df.format( sevenDayBuy.getStartDate() ) + "#" + df.format( sevenDayBuy.getEndDate() ) );
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetSeventBuyactivityTime",
                        df.format( sevenDayBuy.getStartDate() ) + "#" + df.format( sevenDayBuy.getEndDate() ) );
            }
        }
        GameActivity channelTag = platform.getActivity( 80 );
        if ( channelTag != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetChannelTag", channelTag.getG1() );
                System.out.println( "ChannelTag:" + channelTag );
            }
        }
        GameActivity skinPrice = platform.getActivity( 81 );
        if ( skinPrice != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetSkinPrice", skinPrice.getG1() );
                System.out.println( "SkinPrice:" + skinPrice );
            }
        }
        GameActivity allEquipmentPrice = platform.getActivity( 82 );
        if ( allEquipmentPrice != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetAllEquipmentPrice", allEquipmentPrice.getG1() );
                System.out.println( "EquipmentPrice:" + allEquipmentPrice );
            }
        }
        GameActivity zombieUnlockBullet = platform.getActivity( 83 );
        if ( zombieUnlockBullet != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnGetZombieUnlockBullet", zombieUnlockBullet.getG1() );
                System.out.println( "ZombieUnlock:" + zombieUnlockBullet );
            }
        }
        GameActivity useSdkBuyItem = platform.getActivity( 84 );
        if ( useSdkBuyItem != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnUseSdkBuyItem", useSdkBuyItem.getG1() );
                System.out.println( "UseSdkBuyItem:" + useSdkBuyItem );
            }
        }
        GameActivity controlGiftShow = platform.getActivity( 85 );
        if ( controlGiftShow != null ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnControlGiftShow", controlGiftShow.getG1() );
                System.out.println( "ControlGiftShow:" + controlGiftShow );
            }
        }
        // Type 87 sends G1|end, with the end time formatted as yyyy-MM-dd HH:mm:ss.
        GameActivity doubleRewards = platform.getActivity( 87 );
        if ( doubleRewards != null && UnityPlayerNativeActivity.s_Activity != null ) {
            SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "OnControlDoubleRewards", doubleRewards.getG1() + "|" + df.format( doubleRewards
                    .getEndDate() ) );
            System.out.println( "ControlDoubleRewards:" + doubleRewards + "<>" + df.format( doubleRewards.getEndDate() ) );
        }
    }
}
