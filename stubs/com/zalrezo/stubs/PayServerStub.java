/*
 * Stand-in for the pay server and the ad log server, on this machine only: a small HTTP server
 * with the routes the app calls. Start it with a port (0 for a free one) and point the app at it
 * with the system properties pay.pull.url.one and elfin.adlog.url (see the README).
 */
package com.zalrezo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalrezo.pay.Encrypt.DesUtil;
import com.zalrezo.pay.constants.Constants;
import com.zalrezo.pay.http.ParmsHepler;
import com.zalrezo.pay.model.ResultWrapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Answers each route with a ResultWrapper written as JSON, turning any exception a route throws
 * into code 1 with the exception's text. TelBindApk must come first for each PackageName|IMEI: it
 * keeps two fresh RSA pairs in memory, which CheckApp and CreateDetail look up, answering code 2
 * for an unknown client. Those two routes decrypt the client's Data only to check it, then encrypt
 * and sign their own answer with the receive pair's private key. CheckApp always reports an expiry
 * one day in the past, and order numbers count up from the start time in milliseconds.
 */
public class PayServerStub {
	/** Each data value posted to the ad log, in order. */
	public static final List<String> AD_LOGS = new CopyOnWriteArrayList<String>();

	private static final ObjectMapper JSON = new ObjectMapper();
	/** PackageName|IMEI to the send and the receive key pair of that client. */
	private final Map<String, KeyPair[]> keys = new ConcurrentHashMap<String, KeyPair[]>();
	private final AtomicLong orders = new AtomicLong(System.currentTimeMillis());

	public interface Route {
		ResultWrapper answer(Map<String, String> query) throws Exception;
	}

	public static HttpServer start(int port) throws IOException {
		final PayServerStub stub = new PayServerStub();
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/pull", exchange -> reply(exchange, "text/plain",
				"127.0.0.1:" + server.getAddress().getPort()));
		route(server, "/api/TelBindApk", stub::telBindApk);
		route(server, "/api/CheckApp", query -> stub.signed(query, refusedCheck()));
		route(server, "/api/CreateDetail", query -> stub.signed(query, order(stub.orders.incrementAndGet())));
		route(server, "/api/GetRechargeType", query -> new ResultWrapper(0, JSON.writeValueAsString(rechargeList()), null));
		route(server, "/api/AdLog", query -> {
			AD_LOGS.add(query.get("data"));
			System.out.println("ad log: " + query.get("data"));
			return new ResultWrapper(0, null, null);
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("pay server stub on http://127.0.0.1:" + server.getAddress().getPort());
	}

	private static void route(HttpServer server, String path, final Route route) {
		server.createContext(path, exchange -> {
			ResultWrapper wrapper;
			try {
				wrapper = route.answer(query(exchange.getRequestURI().getRawQuery()));
			} catch (Exception e) {
				wrapper = new ResultWrapper(1, String.valueOf(e), null);
			}
			reply(exchange, "application/json", JSON.writeValueAsString(wrapper));
		});
	}

	/** A DES request with an AppId gets a fresh key pair for each direction. */
	private ResultWrapper telBindApk(Map<String, String> query) throws Exception {
		Map<?, ?> request = JSON.readValue(DesUtil.decode(query.get("Data"), Constants.DESkey, Constants.DESIV), Map.class);
		if (request.get("AppId") == null || "".equals(request.get("AppId"))) {
			return new ResultWrapper(1, "no AppId", null);
		}
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair send = generator.generateKeyPair();
		KeyPair receive = generator.generateKeyPair();
		keys.put(request.get("PackageName") + "|" + request.get("IMEI"), new KeyPair[] { send, receive });
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("Result", "0");
		data.put("ClineSendMsgEncryptPublicKey", Base64.getEncoder().encodeToString(send.getPublic().getEncoded()));
		data.put("ClineReceiveMsgDeencryptPublicKey", Base64.getEncoder().encodeToString(receive.getPublic().getEncoded()));
		return new ResultWrapper(0, DesUtil.encode(JSON.writeValueAsString(data), Constants.DESkey, Constants.DESIV), null);
	}

	/**
	 * Decodes the client's encrypted parameters (failing when they don't), then answers data
	 * encrypted and signed with the receive pair's private key.
	 */
	private ResultWrapper signed(Map<String, String> query, Map<String, String> data) throws Exception {
		KeyPair[] pair = keys.get(query.get("PackageName") + "|" + query.get("IMEI"));
		if (pair == null) {
			return new ResultWrapper(2, "unknown client", null);
		}
		ParmsHepler.crypt(Cipher.DECRYPT_MODE, pair[0].getPrivate(), Base64.getDecoder().decode(query.get("Data")));
		byte[] plain = JSON.writeValueAsString(data).getBytes(StandardCharsets.UTF_8);
		String encrypted = Base64.getEncoder().encodeToString(ParmsHepler.crypt(Cipher.ENCRYPT_MODE, pair[1].getPrivate(), plain));
		return new ResultWrapper(0, encrypted, sign(pair[1], encrypted));
	}

	private static String sign(KeyPair pair, String text) throws GeneralSecurityException {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(pair.getPrivate());
		signature.update(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	/** The expiry check always refuses: expired since yesterday. */
	private static Map<String, String> refusedCheck() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("Result", "1");
		data.put("ExpiratDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000)));
		return data;
	}

	private static Map<String, String> order(long number) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("Result", "0");
		data.put("OrderNum", "ORD" + number);
		return data;
	}

	private static List<Map<String, String>> rechargeList() {
		return Arrays.asList(recharge("30 days", "6", "30"), recharge("90 days", "15", "90"), recharge("365 days", "50", "365"));
	}

	private static Map<String, String> recharge(String content, String amount, String buyTime) {
		Map<String, String> item = new LinkedHashMap<String, String>();
		item.put("Content", content);
		item.put("Amount", amount);
		item.put("BuyTime", buyTime);
		return item;
	}

	/** k=v&k=v, a '+' kept as it is (Base64 values come unescaped). */
	private static Map<String, String> query(String text) throws UnsupportedEncodingException {
		Map<String, String> query = new HashMap<String, String>();
		for (String part : text == null ? new String[0] : text.split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
			}
		}
		return query;
	}

	private static void reply(HttpExchange exchange, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
