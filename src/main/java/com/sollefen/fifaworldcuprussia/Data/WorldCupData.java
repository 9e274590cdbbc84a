/*
 * Loads match and player data as JSON, either from the server through Http.getData or from
 * CustomData.getMatches, and binds it with one Jackson ObjectMapper into Matches, Player and
 * Players objects. Each method logs and returns null on a non-200 code or a mapping failure, so
 * callers must check for null before use.
 */
package com.sollefen.fifaworldcuprussia.Data;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sollefen.fifaworldcuprussia.Core.CustomData;
import com.sollefen.fifaworldcuprussia.Entity.ApiClient;
import com.sollefen.fifaworldcuprussia.Entity.Matches;
import com.sollefen.fifaworldcuprussia.Entity.Player;
import com.sollefen.fifaworldcuprussia.Entity.Players;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class WorldCupData {
    private Context context;
    /**
     * Created once in the static initializer and shared by every method.
     */
    private  static ObjectMapper mapper;

    public WorldCupData(Context context){
        this.context=context;
    }
     static {
        mapper=new ObjectMapper();
    }

    public static Matches getMatchOnline(int matchNum){
        ApiClient apiClient;
        try{
            apiClient=Http.getData("team.php?type=socket&num="+matchNum);
            if(apiClient.getCode()==HttpURLConnection.HTTP_OK){
                // Maps one JSON object from the response to a single Matches; a non-200 code falls
                // through to the final null.
                return WorldCupData.mapper.readValue(apiClient.getData(),Matches.class);
            }

        }catch (Exception e){
            Log.e("Error>Jackson[getMatch]",e.toString());
            return null;
        }
        return null;
    }
   public static ArrayList<Matches> getAllMatchesOffLine(Context context){
            try{
                // Generic types are erased at runtime, so constructCollectionType tells Jackson to
                // build an ArrayList whose elements are Matches.
                return WorldCupData.mapper.readValue(CustomData.getMatches(context), WorldCupData.mapper.getTypeFactory().constructCollectionType(ArrayList.class, Matches.class));
            }catch (Exception e){
                Log.e("Error>Jackson[Matches]",e.toString());
                return null;
            }


        }
    public static ArrayList<Matches> getMatchbySqlOnline(String sql){

        try{
            // The SQL text is URL-encoded as UTF-8, so spaces become + and quotes and equals signs
            // are percent-escaped before reaching the query string.
            ApiClient data=Http.getData("matches.php?sql="+ URLEncoder.encode(sql,"UTF-8"));
            if(data.getCode()==HttpURLConnection.HTTP_OK){
                try{
                    return WorldCupData.mapper.readValue(data.getData(),WorldCupData.mapper.getTypeFactory().constructCollectionType(ArrayList.class,Matches.class));
                }catch (Exception e){
                    Log.e("Error>Jackson[Matches]",e.toString());
                }
            }else {
                Log.e("Error>http[code]",""+data.getCode());
                return null;
            }

        }catch (Exception e){
            Log.e("Error>Jackson[Matches]",e.toString());
            return null;
        }
        // Reached only when the response was 200 but could not be mapped.
        return null;

    }
        public static ArrayList<Player> getPlayersByKeyOnline(Context context ,String keyString){
            ApiClient apiClient1;
            // Unlike the SQL query, the key is appended without URL encoding; Http.getData reports
            // I/O errors as code 0, which lands in the else branch.
            apiClient1=Http.getData("player.php?cid="+keyString);
            if(apiClient1.getCode()==HttpURLConnection.HTTP_OK){

                try{
                    return WorldCupData.mapper.readValue(apiClient1.getData(),WorldCupData.mapper.getTypeFactory().constructCollectionType(ArrayList.class,Player.class));
                }catch (Exception e){
                    Log.e("Error>Jackson[Player]",e.toString());
                }

            }else {
                Log.e("Error>Player[Get]",""+apiClient1.getCode());
                return null;
            }
            return null;
        }
        /**
         * Sends the same request as getPlayersByMatchIDOnline; the two differ only in mapping each
         * element to Player or to Players, so which one succeeds depends on the JSON fields.
         */
        public static ArrayList<Player> getPlayerByMatchIDOnline(Context context ,int matchID){
            ApiClient apiClient1;
            apiClient1=Http.getData("player_realtime.php?num="+matchID);
            if(apiClient1.getCode()==HttpURLConnection.HTTP_OK){

                try{
                    return WorldCupData.mapper.readValue(apiClient1.getData(),WorldCupData.mapper.getTypeFactory().constructCollectionType(ArrayList.class,Player.class));
                }catch (Exception e){
                    Log.e("Error>Jackson[Player]",e.toString());
                }

            }else {
                Log.e("Error>Player[Get]",""+apiClient1.getCode());
                return null;
            }
            return null;
        }
        public static ArrayList<Players> getPlayersByMatchIDOnline(Context context ,int matchID){
            ApiClient apiClient1;
            apiClient1=Http.getData("player_realtime.php?num="+matchID);
            if(apiClient1.getCode()==HttpURLConnection.HTTP_OK){

                try{
                    return WorldCupData.mapper.readValue(apiClient1.getData(),WorldCupData.mapper.getTypeFactory().constructCollectionType(ArrayList.class,Players.class));
                }catch (Exception e){
                    Log.e("Error>Jackson[Player]",e.toString());
                }

            }else {
                Log.e("Error>Player[Get]",""+apiClient1.getCode());
                return null;
            }
            return null;
        }


}
