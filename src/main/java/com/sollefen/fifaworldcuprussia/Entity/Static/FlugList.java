/*
 * Keeps a fixed table of 32 teams and offers lookups by id or by code. Each row holds a one-based
 * id, a lowercase name with underscores between words, and a three-letter code. Every lookup
 * rebuilds the table by calling flugList, so nothing is cached or shared between calls.
 */
package com.sollefen.fifaworldcuprussia.Entity.Static;

import java.util.ArrayList;

public class FlugList {

    /**
     * Row i holds id i+1, and flugNameMyID relies on this by reading index id-1, so any added or
     * reordered row must keep ids matching positions.
     */
    public static ArrayList<Object[]> flugList(){
        ArrayList<Object[]> flugList = new ArrayList<Object[]>();
        flugList.add(new Object[] {1, "argentina", "ARG"});
        flugList.add(new Object[] {2, "australia", "AUS"});
        flugList.add(new Object[] {3, "belgium", "BEL"});
        flugList.add(new Object[] {4, "brazil", "BRA"});
        flugList.add(new Object[] {5, "colombia", "COL"});
        flugList.add(new Object[] {6, "costa_rica", "CRC"});
        flugList.add(new Object[] {7, "croatia", "CRO"});
        flugList.add(new Object[] {8, "denmark", "DEN"});
        flugList.add(new Object[] {9, "egypt", "EGY"});
        flugList.add(new Object[] {10, "england", "ENG"});
        flugList.add(new Object[] {11, "france", "FRA"});
        flugList.add(new Object[] {12, "germany", "GER"});
        flugList.add(new Object[] {13, "iceland", "ISL"});
        flugList.add(new Object[] {14, "iran", "IRN"});
        flugList.add(new Object[] {15, "japan", "JPN"});
        flugList.add(new Object[] {16, "mexico", "MEX"});
        flugList.add(new Object[] {17, "morocco", "MAR"});
        flugList.add(new Object[] {18, "nigeria", "NGA"});
        flugList.add(new Object[] {19, "panama", "PAN"});
        flugList.add(new Object[] {20, "peru", "PER"});
        flugList.add(new Object[] {21, "poland", "POL"});
        flugList.add(new Object[] {22, "portugal", "POR"});
        flugList.add(new Object[] {23, "russia", "RUS"});
        flugList.add(new Object[] {24, "saudi_arabia", "KSA"});
        flugList.add(new Object[] {25, "senegal", "SEN"});
        flugList.add(new Object[] {26, "serbia", "SRB"});
        flugList.add(new Object[] {27, "south_korea", "KOR"});
        flugList.add(new Object[] {28, "spain", "ESP"});
        flugList.add(new Object[] {29, "sweden", "SWE"});
        flugList.add(new Object[] {30, "switzerland", "SUI"});
        flugList.add(new Object[] {31, "tunisia", "TUN"});
        flugList.add(new Object[] {32, "uruguay", "URU"});

        return flugList;
    }


    public static String flugNameMyID(int id){
        // Ids outside 1..32 return null instead of throwing; for example, id 7 reads index 6 and
        // gives croatia.
        if(id > 0 && id <= 32){
            return (String) FlugList.flugList().get(id-1)[1];
        }

        return null;
    }


    public static String flugNameBYCode(String code){
        // A null code throws here; a length other than 3, or a code with no matching row, gives
        // the fallback string flug.
        if(code.length() == 3){
            for(Object[] d : FlugList.flugList()){
                // Codes are matched case-sensitively, so arg does not find the ARG row.
                if(d[2].equals(code)){
                    return (String) d[1];
                }
            }
            return "flug";
        }

        return "flug";
    }


    public static String cnameBYCode(String code){
        if(code.length() == 3){
            for(Object[] d : FlugList.flugList()){
                if(d[2].equals(code)){
                    String str = (String) d[1];
                    // Turns the stored name into title case word by word; for example, costa_rica
                    // splits into costa and rica, becomes "Costa Rica " and is then trimmed to
                    // Costa Rica.
                    String[] cname = str.replace('_', ' ').split(" ");
                    StringBuffer sf =new StringBuffer();
                    for (int x=0; x<cname.length; x++){
                        sf.append(Character.toUpperCase(cname[x].charAt(0)));
                        sf.append(cname[x].substring(1)).append(" ");
                    }
                    str = sf.toString().trim();
                    return str;
                }
            }
            // A three-letter code with no matching row ends up here, and wrong-length codes reach
            // the same Unknown result below.
            return "Unknown";
        }

        return "Unknown";
    }

}
