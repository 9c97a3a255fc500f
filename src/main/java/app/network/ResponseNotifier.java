/*
 * Delivers the last attempt's connection, body and response headers to every registered
 * ResponseHandler on the request thread's looper, and then quits that looper.
 */
package app.network;

import android.os.Looper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ResponseNotifier implements Runnable {
   public final HttpRequest.RequestThread requestThread;

   public ResponseNotifier(HttpRequest.RequestThread requestThread) {
      this.requestThread = requestThread;
   }

   @Override
   public final void run() {
      HttpRequest.RequestThread requestThread = this.requestThread;
      ArrayList<HttpRequest.ResponseHandler> successCallbacks = requestThread.outerRequest().successCallbacks;

      HttpRequest httpRequest = this.requestThread.outerRequest();
      if (successCallbacks != null) {
         Iterator iterator = successCallbacks.iterator();

         // Each handler gets the same connection, body and headers, in list order.
         while(iterator.hasNext()) {
            HttpRequest.ResponseHandler responseHandler = (HttpRequest.ResponseHandler)iterator.next();
            HttpURLConnection connection = requestThread.connection;
            String responseBody = requestThread.responseBody;
            HashMap<String, String> headers = httpRequest.headers;

            responseHandler.onResponse(connection, responseBody, requestThread.responseHeaders);
         }
      }

      // Quitting ends Looper.loop in RequestThread.run, which lets the request thread finish.
      Looper looper = Looper.myLooper();
      if (looper != null) {
         looper.quit();
      }
   }
}
