/*
 * Formats a seconds string as "MM:SS", or "HH:MM:SS" from one hour up, returning "00:00" when
 * parsing fails.
 */
package com.zalremex.tv.pro.TrimmingVideos;

import java.text.DecimalFormat;

public class Toolbox {
    public static String converTime(String Time){
        int Hr,Min,Sec;
        DecimalFormat df = new DecimalFormat("00");
        try{
            // The cast drops the fraction, so "75.9" becomes 75 and yields "01:15".
            int seconds=(int)Float.parseFloat(Time);
            if(seconds==0){
                return "00:00";
            }
            if(seconds<60){
                return "00:"+df.format(seconds);
            }else if(seconds>=60){
                Min=seconds/60;
                Sec=seconds%60;
                if (Min<60){
                    return df.format(Min)+":"+df.format(Sec);
                }else{
                    // For example, 3725 seconds gives 62 minutes, so this yields 1 hour and 2
                    // minutes, printed as "01:02:05".
                    Hr=Min/60;
                    Min%=60;
                    return df.format(Hr)+":"+df.format(Min)+":"+df.format(Sec);
                }
            }
        }catch (Exception e){
            return "00:00";
        }
        return "00:00";
    }
}
