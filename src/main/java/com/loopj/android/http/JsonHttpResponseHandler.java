package com.loopj.android.http;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpResponseHandler extends StringHttpResponseHandler
{
    @Override
    public void onSuccess(String responseString)
    {
        JSONObject json;
        try
        {
            json = new JSONObject(responseString);
        }
        catch (JSONException e)
        {
            onFailure(e, responseString);
            return;
        }
        onSuccess(json);
    }

    public void onSuccess(JSONObject response)
    {
    }
}
