/*
 * Each network call runs on a new worker thread while the calling thread waits for the result. The
 * whole reply is read into memory before it comes back. The caller therefore gets a response or
 * stream that can be read without touching the network again.
 */
package com.project.huntingjob.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;

//系统不许在界面线程上联网：请求在工作线程上执行并读完回复，再交回调用者
public class HttpUtils {

	public static HttpResponse execute(final HttpClient client, final HttpUriRequest request) throws IOException {
		return offUiThread(new Callable<HttpResponse>() {
			public HttpResponse call() throws Exception {
				HttpResponse response = client.execute(request);
				if (response.getEntity() != null) {
					// BufferedHttpEntity reads the body fully on the worker thread. Without it,
					// the caller would read the body from the network on its own thread.
					response.setEntity(new BufferedHttpEntity(response.getEntity()));
				}
				return response;
			}
		});
	}

	public static InputStream getInputStream(URLConnection connection) throws IOException {
		return getInputStream(connection, null);
	}

	//form不为空时作为表单正文提交（POST）
	public static InputStream getInputStream(final URLConnection connection, final String form) throws IOException {
		return offUiThread(new Callable<InputStream>() {
			public InputStream call() throws Exception {
				// Sending a body needs setDoOutput, which makes an HttpURLConnection use POST. The
				// form is written as UTF-8 before the reply is requested.
				if (form != null) {
					connection.setDoOutput(true);
					OutputStream body = connection.getOutputStream();
					body.write(form.getBytes("UTF-8"));
					body.close();
				}
				InputStream in = connection.getInputStream();
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// Copies the reply into a byte array in 4 KB chunks. The returned stream reads
					// from memory, and the connection's stream is closed in finally even if
					// reading fails.
					for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
						out.write(buffer, 0, n);
					}
					return new ByteArrayInputStream(out.toByteArray());
				} finally {
					in.close();
				}
			}
		});
	}

	/**
	 * Starts the work on a new thread and blocks in get until it ends. An IOException from the
	 * work is rethrown as it is. Any other failure, or an interrupt while waiting, is wrapped in a
	 * new IOException, so callers only need to handle one exception type.
	 */
	private static <T> T offUiThread(Callable<T> work) throws IOException {
		FutureTask<T> task = new FutureTask<T>(work);
		new Thread(task).start();
		try {
			return task.get();
		} catch (ExecutionException e) {
			throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}
}
