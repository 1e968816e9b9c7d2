package com.loopj.android.http;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.CustomThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Runs HTTP requests on its own threads over java.net and streams the responses to the handlers.
 */
public class AsyncHttpClient
{
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private final ExecutorService mThreadPool = Executors.newCachedThreadPool(new CustomThreadFactory());
    private final Map<Context, List<WeakReference<Future<?>>>> mRequests = new WeakHashMap<Context, List<WeakReference<Future<?>>>>();
    /** kept for the callers that set it; java.net connections use the platform's TLS */
    private SSLSocketFactory mSSLSocketFactory;

    public void setSSLSocketFactory(SSLSocketFactory factory)
    {
        mSSLSocketFactory = factory;
    }

    public String getUrlWithQueryString(String url, RequestParams params)
    {
        if (params == null || params.isEmpty())
            return url;
        return url + (url.contains("?") ? "&" : "?") + params.toString();
    }

    public WeakReference<Future<?>> get(String url, AsyncHttpResponseHandler handler)
    {
        return sendRequest(null, url, "GET", null, null, null, handler);
    }

    public WeakReference<Future<?>> get(Context context, String url, AsyncHttpResponseHandler handler)
    {
        return sendRequest(context, url, "GET", null, null, null, handler);
    }

    public WeakReference<Future<?>> get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler)
    {
        return sendRequest(context, getUrlWithQueryString(url, params), "GET", null, null, null, handler);
    }

    public WeakReference<Future<?>> get(Context context, String url, AsyncHttpResponseHandler handler, RangeEntity range)
    {
        return sendRequest(context, url, "GET", null, null, range, handler);
    }

    public WeakReference<Future<?>> post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler)
    {
        byte[] body = (params == null ? "" : params.toString()).getBytes();
        return sendRequest(context, url, "POST", body, "application/x-www-form-urlencoded", null, handler);
    }

    /** posts the entity as it is, with its own content type if it has one */
    public WeakReference<Future<?>> postEmptyContentType(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler handler)
    {
        byte[] body = new byte[0];
        String contentType = null;
        if (entity != null)
        {
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                entity.writeTo(out);
                body = out.toByteArray();
            }
            catch (IOException e)
            {
                handler.onFailure(e, e.getMessage());
                return new WeakReference<Future<?>>(null);
            }
            Header type = entity.getContentType();
            contentType = type == null ? null : type.getValue();
        }
        return sendRequest(context, url, "POST", body, contentType, null, handler);
    }

    public void cancelRequests(Context context, boolean mayInterruptIfRunning)
    {
        List<WeakReference<Future<?>>> requests;
        synchronized (mRequests)
        {
            requests = mRequests.remove(context);
        }
        if (requests == null)
            return;
        for (WeakReference<Future<?>> ref : requests)
        {
            Future<?> future = ref.get();
            if (future != null)
                future.cancel(mayInterruptIfRunning);
        }
    }

    private WeakReference<Future<?>> sendRequest(Context context, final String url, final String method, final byte[] body,
            final String contentType, final RangeEntity range, final AsyncHttpResponseHandler handler)
    {
        Future<?> future = mThreadPool.submit(new Runnable()
        {
            @Override
            public void run()
            {
                execute(url, method, body, contentType, range, handler);
            }
        });
        WeakReference<Future<?>> ref = new WeakReference<Future<?>>(future);
        if (context != null)
        {
            synchronized (mRequests)
            {
                List<WeakReference<Future<?>>> requests = mRequests.get(context);
                if (requests == null)
                {
                    requests = new ArrayList<WeakReference<Future<?>>>();
                    mRequests.put(context, requests);
                }
                requests.add(ref);
            }
        }
        return ref;
    }

    private void execute(String url, String method, final byte[] body, String contentType, RangeEntity range,
            final AsyncHttpResponseHandler handler)
    {
        HttpURLConnection conn = null;
        try
        {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod(method);
            // the raw body is the handler's: no transparent gzip decoding
            conn.setRequestProperty("Accept-Encoding", "identity");
            if (range != null)
                conn.setRequestProperty("Range", range.toHeader());
            if (body != null)
            {
                conn.setDoOutput(true);
                if (contentType != null)
                    conn.setRequestProperty("Content-Type", contentType);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            final int code = conn.getResponseCode();
            if (code >= 300)
            {
                InputStream err = conn.getErrorStream();
                final String content = err == null ? null : new String(readAll(err), "UTF-8");
                throw new HttpStatusException(code, content);
            }
            final int length = (int) Math.max(conn.getContentLengthLong(), 0);
            final String charset = charsetOf(conn.getContentType());
            handler.deliver(new Runnable()
            {
                @Override
                public void run()
                {
                    handler.onStartReceive(length, charset);
                }
            });
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
            {
                if (Thread.currentThread().isInterrupted())
                    throw new InterruptedIOException("cancelled");
                final byte[] segment = Arrays.copyOf(buffer, n);
                handler.deliver(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        handler.onSegmentReceive(segment, segment.length);
                    }
                });
            }
            in.close();
            handler.deliver(new Runnable()
            {
                @Override
                public void run()
                {
                    handler.onSuccessReceive();
                }
            });
        }
        catch (final Exception e)
        {
            final String content = e instanceof HttpStatusException ? ((HttpStatusException) e).content : e.getMessage();
            handler.deliver(new Runnable()
            {
                @Override
                public void run()
                {
                    handler.onFailure(e, content);
                }
            });
        }
        finally
        {
            if (conn != null)
                conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static String charsetOf(String contentType)
    {
        if (contentType == null)
            return null;
        for (String part : contentType.split(";"))
        {
            part = part.trim();
            if (part.toLowerCase().startsWith("charset="))
                return part.substring(8).replace("\"", "");
        }
        return null;
    }

    private static class HttpStatusException extends IOException
    {
        final String content;

        HttpStatusException(int code, String content)
        {
            super("HTTP status " + code);
            this.content = content;
        }
    }
}
