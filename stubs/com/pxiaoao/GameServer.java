package com.pxiaoao;

import com.pxiaoao.doAction.activity.GameActivityHolidayDo;
import com.pxiaoao.doAction.exchange.IExchangeDo;
import com.pxiaoao.doAction.tinyArmy.TinyArmyChargeRanksDo;
import com.pxiaoao.doAction.tinyArmy.TinyArmyChargeRanksInfoDo;
import com.pxiaoao.doAction.tinyArmy.TinyArmyChargeRanksSelfDo;
import com.pxiaoao.pojo.activity.GameActivity;
import com.pxiaoao.pojo.exchange.ExchangeCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the game server and its client SDK, in process. A run or test fills it with
 * activities, players' recharges and exchange codes; each request is answered from that data
 * through the registered handlers. A ranking entry is "rank&name&amount", entries end with "#";
 * a daily rank is "yyyy-MM-dd&rank".
 */
public class GameServer {
    public static final List<GameActivity> activities = new ArrayList<>();
    /** Exchange code to the rewards it brings. */
    public static final Map<String, String> codes = new HashMap<>();
    private static final Set<String> usedCodes = new HashSet<>();
    private static final List<Charge> charges = new ArrayList<>();
    private static final List<Object> handlers = new ArrayList<>();

    private static class Charge {
        final String mac, name, day;
        int amount;

        Charge( String mac, String name, String day, int amount ) {
            this.mac = mac;
            this.name = name;
            this.day = day;
            this.amount = amount;
        }
    }

    public static void register( Object handler ) {
        handlers.add( handler );
    }

    /** A player's recharge on a day ("yyyy-MM-dd"). */
    public static void charge( String mac, String name, String day, int amount ) {
        charges.add( new Charge( mac, name, day, amount ) );
    }

    public static String today() {
        return new SimpleDateFormat( "yyyy-MM-dd" ).format( new Date() );
    }

    public static void requestActivities() {
        for ( Object h : handlers ) {
            if ( h instanceof GameActivityHolidayDo ) {
                ( (GameActivityHolidayDo) h ).doGameActities( new ArrayList<>( activities ) );
            }
        }
    }

    public static void exchange( String mac, String code ) {
        int result = 0;
        String message = "兑换成功";
        if ( !codes.containsKey( code ) ) {
            result = 1;
            message = "兑换码不存在";
        } else if ( !usedCodes.add( code ) ) {
            result = 2;
            message = "兑换码已被使用";
        }
        ExchangeCode exchangeCode = new ExchangeCode( result == 0 ? codes.get( code ) : "" );
        for ( Object h : handlers ) {
            if ( h instanceof IExchangeDo ) {
                ( (IExchangeDo) h ).doExchange( result, message, exchangeCode );
            }
        }
    }

    /** Players' sums for one day, or for all days when day is null, highest first. */
    private static List<Charge> ranking( String day ) {
        Map<String, Charge> sums = new LinkedHashMap<>();
        for ( Charge c : charges ) {
            if ( day == null || day.equals( c.day ) ) {
                Charge sum = sums.get( c.mac );
                if ( sum == null ) {
                    sums.put( c.mac, sum = new Charge( c.mac, c.name, day, 0 ) );
                }
                sum.amount += c.amount;
            }
        }
        List<Charge> list = new ArrayList<>( sums.values() );
        list.sort( ( x, y ) -> y.amount - x.amount );
        return list;
    }

    private static int rankOf( List<Charge> list, String mac ) {
        for ( int i = 0; i < list.size(); i++ ) {
            if ( list.get( i ).mac.equals( mac ) ) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Type 1: today's ranking, type 2: the total; the top ten, then the player's own rank (0 with none). */
    public static void requestRanks( int type, String mac ) {
        List<Charge> list = ranking( type == 1 ? today() : null );
        StringBuilder top = new StringBuilder();
        for ( int i = 0; i < list.size() && i < 10; i++ ) {
            top.append( i + 1 ).append( '&' ).append( list.get( i ).name ).append( '&' ).append( list.get( i ).amount ).append( '#' );
        }
        int rank = rankOf( list, mac );
        Charge self = rank > 0 ? list.get( rank - 1 ) : new Charge( mac, "", null, 0 );
        for ( Object h : handlers ) {
            if ( h instanceof TinyArmyChargeRanksDo ) {
                ( (TinyArmyChargeRanksDo) h ).tinyArmyChargeRanks( type, top.toString() );
            }
            if ( h instanceof TinyArmyChargeRanksSelfDo ) {
                ( (TinyArmyChargeRanksSelfDo) h ).tinyArmyChargeRanksSelf( type, mac, rank, self.amount, self.name );
            }
        }
    }

    /** The player's rank on each day that the player recharged. */
    public static void requestDailyRanks( String mac ) {
        Set<String> days = new TreeSet<>();
        for ( Charge c : charges ) {
            if ( c.mac.equals( mac ) ) {
                days.add( c.day );
            }
        }
        StringBuilder ranks = new StringBuilder();
        for ( String day : days ) {
            ranks.append( day ).append( '&' ).append( rankOf( ranking( day ), mac ) ).append( '#' );
        }
        for ( Object h : handlers ) {
            if ( h instanceof TinyArmyChargeRanksInfoDo ) {
                ( (TinyArmyChargeRanksInfoDo) h ).tinyArmyChargeRanksInfo( mac, ranks.toString() );
            }
        }
    }
}
