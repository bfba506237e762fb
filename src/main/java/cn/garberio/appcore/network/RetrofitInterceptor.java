/*
 * Application interceptor on the client from NetworkModule: each call reads the static token at
 * the moment it runs, so a setToken takes effect on the next request.
 */
package cn.garberio.appcore.network;

import cn.garberio.core.exception.QuitException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the user's token with every request, turns a 401 answer into QuitException(code 401) and
 * a failed connection into NetworkErrorException.
 */
public class RetrofitInterceptor implements Interceptor {
  public static String token = "";

  public static String getToken() {
    return token;
  }

  public static void setToken(String token) {
    RetrofitInterceptor.token = token;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder request = chain.request().newBuilder();
    // A null or empty token, as before sign-in, sends no header.
    if (token != null && !token.isEmpty()) {
      request.header("token", token);
    }
    Response response;
    try {
      response = chain.proceed(request.build());
    } catch (IOException e) {
      // Wrapping keeps the cause, so callers can tell a failed connection from other IOExceptions
      // by type.
      throw new NetworkErrorException(e);
    }
    if (response.code() == 401) {
      // Nothing downstream receives this response, so its body is closed here.
      response.close();
      throw new QuitException(response.message(), 401);
    }
    return response;
  }

  public static class NetworkErrorException extends IOException {
    public NetworkErrorException(Throwable cause) {
      super(cause);
    }
  }
}
