/* Stand-in for the app's REST server (not here): serves every endpoint of util/Service on 127.0.0.1, keeps OSS uploads and draws the seed's pictures. */
package com.example.paychat.server;

import com.example.paychat.server.PayChatStore.ApiError;
import com.example.paychat.server.PayChatStore.Customer;
import com.example.paychat.server.PayChatStore.Req;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class PayChatServer {
    /** The header that carries the login token on every app request. */
    public static final String TOKEN_HEADER = "token";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final PayChatStore store = new PayChatStore();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();      // OSS uploads by path
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();  // path -> HTTP status, 0 drops the connection

    private PayChatServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        store.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.host = System.getProperty("paychat.streamHost", "127.0.0.1");
        SeedLoader.load(store);
        routes();
    }

    public static PayChatServer start(int port) {
        try {
            PayChatServer server = new PayChatServer(port);
            server.http.start();
            System.out.println("[PayChat server] listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("PayChat server cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) {
        start(Integer.getInteger("paychat.port", 8088));
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ — the app's base URL; the OSS endpoint is this server by the name localhost (files at baseUrl + bucket + "/" + key). */
    public String baseUrl() {
        return store.base;
    }

    // ---------------------------------------------------------------- test-only calls (not HTTP endpoints)

    /** Billing: marks a recharge order paid and credits the gold. False if unknown or not unpaid. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return store.markPaid(orderId);
        }
    }

    /** The newest recharge order of a customer, or null. */
    public String lastOrderId(int customerId) {
        synchronized (store) {
            String last = null;
            for (PayChatStore.Order o : store.orders.values()) if (o.customerId == customerId) last = o.id;
            return last;
        }
    }

    /** The last SMS code sent to a mobile (the same code the console shows), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Sets a withdrawal's status (1 cleared, 2 not cleared, 3 paying, 4 paid, 5 failed; 2 and 5 refund). */
    public boolean settleWithdrawal(long withdrawalId, int status) {
        synchronized (store) {
            return store.settleWithdrawal(withdrawalId, status);
        }
    }

    /** Decides a pending certification. */
    public boolean certify(int customerId, boolean passed) {
        synchronized (store) {
            return store.certify(customerId, passed);
        }
    }

    /** From now on answers a path ("api/bill/getBill") with this HTTP status and no JSON, or for 0 drops the connection as a lost network does. */
    public void fail(String path, int status) {
        failures.put("/" + path, status);
    }

    /** Answers every path as usual again. */
    public void heal() {
        failures.clear();
    }

    // ---------------------------------------------------------------- routes: method + path exactly as util/Service names them

    private void routes() {
        PayChatStore s = store;
        post("api/customer/registerOther", s::otherLoginImp);
        post("api/customer/loginByCode", s::loginbycode);
        post("api/customer/login", s::loginbypwd);
        get("api/customer/logout", s::logOut);
        get("api/customer/search", s::search);
        get("api/customer/fetchFilterList", s::fetchFilterList);
        get("api/customer/checkMobileIsExistence", s::checkMobileIsExistence);
        post("api/customer/sendCodeToBindMobile", s::get_code);
        get("api/customer/checkOpenidIsExistence", s::isRegister);
        get("api/postingManage/newList", s::getNewData);
        get("api/postingManage/attentionList", s::getGuanZhu);
        get("api/postingManage/findPostingByNear", s::getTongCheng);
        get("api/postingManage/hotList", s::getShouYeReMenData);
        get("api/postingManage/recommendList", s::getShouYeTuiJianData);
        post("api/customer/findMyInfo", s::findMyInfo);
        post("api/customer/findPersonalInfo", s::findPersonalInfo);
        post("api/accessRecord/getAccessMe ", s::getAccessMe);   // Service's path ends in a space ...
        post("api/accessRecord/getAccessMe", s::getAccessMe);    // ... which OkHttp trims when it resolves the URL
        post("api/postingManage/getPostPrice", s::getPostPrice);
        post("api/customer/createPersonalInfo", s::createPersonalInfo);
        post("api/certification/certificationAndSavePersonalData", s::certificationAndSavePersonalData);
        post("api/customer/setPassword", s::setPassword);
        post("api/customer/setFirstPassword", s::setFirstPassword);
        post("api/postingManage/setPostPrice", s::setPostPrice);
        post("api/feedback/getfeedback", s::getfeedback);
        post("api/customer/updateOnle", s::updateOnle);
        post("api/priphoto/createPriAlbum", s::createPriAlbum);
        post("api/priphoto/delete", s::deletePrivatePhoto);
        post("api/msg/getMyUnReadList", s::getMyUnReadList);
        post("api/customer/sendSmsCodeToDefaultMobile", s::sendSmsCodeToDefaultMobile);
        post("api/outCash/applyOutCash", s::applyOutCash);          // also bindOutCashPassword
        post("api/bill/getBill", s::getBill);                       // getBill1 / getBill6 / getBill7
        post("api/priphoto/getPriPhotoList", s::getPriPhotoList);
        post("api/customerRelation/getRelationList", s::getRelationList);
        get("api/customer/findCustomerInfo", s::findCustomerInfo);
        post("api/customerRelation/bindRelation", s::bindRelation);  // both overloads
        get("api/action/areaList", s::getDynamic_tuijian);
        get("api/action/localList", s::localList);
        post("api/action/findMyAction", s::findMyAction);
        get("api/action/getComment", s::getDynamic_Comment);
        post("api/action/comment", s::post_comment);
        post("api/action/reply", s::post_comment_reply);
        post("api/action/makeLike", s::post_dynamic_like);
        post("api/action/createAction", s::post_dynamic_news);
        post("api/action/deleteByActionId", s::deleteByActionId);
        get("api/msg/getUnMsgCountAndFirstContent", s::getUnMsgCountAndFirstContent);
        post("api/version/getLastVersion", s::getLastVersion);
        post("api/account/getMyBal", s::getMyBal);
        post("api/customer/isAllowVideo", s::isAllowVideo);
        post("api/im/addVideoRecord", s::addVideoRecord);
        post("api/im/videoEndCall", s::videoEndCall);
        post("api/im/deleteVideoRecord", s::deleteVideoRecord);
        post("api/im/chatExpense", s::chatExpense);
        post("api/im/videoBalanceReminder", s::videoBalanceReminder);
        post("api/im/getMyVideoRecord", s::getMyVideoRecord);
        get("api/gift/getGiftAll", s::getGiftAll);
        get("api/gift/getMyGiftList", s::getMyGiftList);
        get("api/gift/getMyGiftAll", s::getMyGiftAll);
        get("api/share/getShare", s::getShare);
        get("api/tempKey/getTempKey", s::getTempKey);
        post("api/msg/getUnTypeMsgCount", s::getUnTypeMsgCount);
        post("api/gift/sendGift", s::sendGift);
        post("wechat/account/bindMobile", s::bindMobile);
        post("wechat/account/sendCodeOfBindMobile", s::sendCodeOfBindMobile);
        get("wechat/account/isUnboundMobile", s::isUnboundMobile);
        get("account/retrieve/sendCode", s::retrieveSendCode);
        post("account/retrieve/changeNewWechatId", s::changeNewWechatId);
        get("api/customerRelation/getInvitedCustomerList", s::getInvitedCustomerList);
        get("api/customerRelation/getShareReward", s::getShareReward);
        post("api/advert/getAdvertList", s::getAdvertList);
        post("api/judge/judge", s::judge);
        post("api/report/toReport", s::toReport);
        post("api/report/toComplaint", s::complaint);
        get("api/shortVideo/comment/like", s::likeShortVideoComment);
        get("api/shortVideo/fetchCommentList", s::fetchShortVideoCommentList);
        post("api/shortVideo/like", s::likeShortVideo);
        get("api/shortVideo/comment", s::commentShortVideo);
        post("api/shortVideo/delete", s::deleteShortVideo);
        post("api/priphoto/like", s::likePrivatePhoto);
        post("api/priphoto/payThePhoto", s::payThePhoto);
        post("api/certification/launchCertification", s::launchCertification);
        get("api/shortVideo/detailed", s::shortVideoDetailed);
        get("api/shortVideo/fetchList", s::fetchShortVideoList);
        post("api/shortVideo/buy", s::buyShortVideo);
        post("api/customer/addGoddessCnt", s::addGoddessCnt);
        post("api/shortVideo/release", s::releaseShortVideo);
        get("api/standard/fetchPrice", s::fetchPrice);
        post("api/live/room/fetchList", s::fetchRoomList);
        get("api/rechargePricing/getPricingList", s::getPricingList);
        get("api/pay/sdk/alipay/applyForRecharge", s::alipayApplyForRecharge);
        get("api/pay/sdk/wechat/applyForRecharge", s::wechatApplyForRecharge);
        post("api/live/room/close", s::roomClose);
        post("api/live/room/create", s::roomCreate);
        post("api/live/room/detailed", s::roomDetailed);
        post("api/live/room/enter", s::roomEnter);
        post("api/live/room/expense", s::roomExpense);
        post("api/live/room/leave", s::roomLeave);
        post("api/live/room/liveEnd", s::liveEnd);
        post("api/live/room/fetchAccidentInterruptRoom", s::fetchAccidentInterruptRoom);
    }

    private void get(String path, Function<Req, Object> handler) {
        routes.put("GET /" + path, handler);
    }

    private void post(String path, Function<Req, Object> handler) {
        routes.put("POST /" + path, handler);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath(); // getPath() is percent-decoded
            byte[] body = readAll(ex.getRequestBody());
            Function<Req, Object> route = routes.get(method + " " + path);
            Integer failure = failures.get(path.trim());
            if (failure != null) {
                if (failure > 0) send(ex, failure, "text/plain", ("failed: " + path).getBytes(StandardCharsets.UTF_8), null);
                // with no answer sent, close() drops the connection
            } else if (route != null) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), params);
                Object answer;
                synchronized (store) {
                    Integer id = store.tokens.get(String.valueOf(ex.getRequestHeaders().getFirst(TOKEN_HEADER)));
                    Customer caller = id == null ? null : store.customers.get(id);
                    try {
                        answer = route.apply(new Req(params, caller));
                    } catch (ApiError e) {
                        answer = PayChatStore.m("code", e.code, "message", e.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        answer = PayChatStore.m("code", 1, "message", "参数错误");
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
            } else if (method.equals("PUT") && path.length() > 1) {       // Aliyun OSS PutObject, path style /<bucket>/<key>
                objects.put(path, body);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                objectTypes.put(path, type == null ? "application/octet-stream" : type);
                send(ex, 200, null, new byte[0], "\"" + PayChatStore.hex("MD5", body).toUpperCase() + "\"");
            } else if (method.equals("GET") && objects.containsKey(path)) {
                // The stored bytes go back with only their Content-Type, whereas OSS also sends
                // ETag and Last-Modified headers on a read.
                send(ex, 200, objectTypes.get(path), objects.get(path), null);
            } else if (method.equals("GET") && path.startsWith("/img/")) {  // pictures named by the seed
                send(ex, 200, "image/png", png(path), null);
            } else {
                // A missing OSS object gets this plain-text 404, whereas OSS answers with an XML
                // NoSuchKey error.
                send(ex, 404, "text/plain", ("no route: " + method + " " + path).getBytes(StandardCharsets.UTF_8), null);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String etag) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (etag != null) ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A 16x16 solid-colour PNG whose colour comes from the picture's name. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040, size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
