/*
 * Blocking HTTP GET helpers that read a whole response body into a string, adding the platform
 * line separator after each line, and report status and errors in result objects instead of
 * throwing. getMethod takes a full URL and fills ClientData; getData prefixes Config.DOMAIN and
 * fills ApiClient, which WorldCupData then parses.
 */
package com.sollefen.fifaworldcuprussia.Data;

import com.sollefen.fifaworldcuprussia.Entity.ApiClient;
import com.sollefen.fifaworldcuprussia.Entity.Static.ClientData;
import com.sollefen.fifaworldcuprussia.Entity.Static.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Http {
    /**
     * Code stays 0 after an IOException, which includes a malformed URL or a failed connection,
     * and error is then true. A non-200 reply records its code with error false, so callers must
     * check the code and not only the error flag.
     */
    public static ClientData getMethod(String file_url) {
        ClientData data = new ClientData();
        data.setCode(0);
        HttpURLConnection urlConnection;
        try {
            URL url=new URL(file_url);
            urlConnection=(HttpURLConnection)url.openConnection();
            if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                BufferedReader br1=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder sb=new StringBuilder();
                String line=null;
                String NEW_LINE_SEPARATOR=System.getProperty("line.separator");
                while ((line=br1.readLine())!=null){
                    // Each line gets a separator, so the body always ends with one and its
                    // original line endings are replaced by the platform's.
                    sb.append(line+NEW_LINE_SEPARATOR);
                }
                br1.close();
                data.setCode(HttpURLConnection.HTTP_OK);
                data.setString(sb.toString());
                data.setError(false);
            }else{
                data.setCode(urlConnection.getResponseCode());
                data.setError(false);
                data.setMessage("Http Request is not Ok");
            }
            urlConnection.disconnect();

        }catch (IOException e){
            data.setError(true);
            data.setMessage(e.toString());
        }



        return data;
    }

    /**
     * The path is appended to Config.DOMAIN without encoding, so callers must encode query values
     * themselves. The body is stored only on 200, while the code is set for any reply and is 0
     * after an IOException, with the exception text as the error.
     */
    public static ApiClient getData(String quri){
        ApiClient apiClient=new ApiClient();

        HttpURLConnection httpURLConnection;
        try{
            URL url=new URL(Config.DOMAIN+quri);
            httpURLConnection=(HttpURLConnection) url.openConnection();

            if(httpURLConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                BufferedReader br1=new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder sb=new StringBuilder();
                String line=null;
                String NEW_LINE_SEPARATOR=System.getProperty("line.separator");
                while ((line=br1.readLine())!=null){
                    sb.append(line+NEW_LINE_SEPARATOR);
                }
                br1.close();
                apiClient.setData(sb.toString());
            }
            apiClient.setCode(httpURLConnection.getResponseCode());
            httpURLConnection.disconnect();
            return apiClient;
        }catch (IOException e){
            apiClient.setCode(0);
            apiClient.setError(e.toString());
        }
        return apiClient;



    }

}
