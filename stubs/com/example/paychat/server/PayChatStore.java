/* Stand-in for the app's REST server (not here): the in-memory state and the work behind each endpoint of util/Service. */
package com.example.paychat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class PayChatStore {

    /** A refused request: answered as {code, message}. -1 login/registration, -2 insufficient balance, 1 other. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query and form fields merged, the caller known from the "token" header. */
    static final class Req {
        final Map<String, String> p;
        final Customer caller;

        Req(Map<String, String> p, Customer caller) {
            this.p = p;
            this.caller = caller;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            if (s(k).isEmpty()) throw new ApiError(1, k + " 不能为空");
            return s(k);
        }

        int i(String k, int def) {
            return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k));
        }

        double d(String k) {
            return Double.parseDouble(need(k));
        }
    }

    static final class Customer {
        int id, sex = 1, age = 18, appearPlace, affectiveStatus, isDate = 2, postPrice, serviceStatus = 1, online;
        int isCertified, auditStatus = 1, goddessCnt, reportCnt, bgIndex, level, height, weight, education, freeChat;
        String nickName = "", photo = "", job = "", city = "", province = "", nativePlace = "", mobile = "", password = "";
        String weixin = "", inviteCode = "", usersign = "", caPhoto = "", auditRemark = "", chatTheme = "", videoFrame = "";
        String outCashPassword = "", outCashQuestion = "", outCashAnswer = "";
        List<String> album = new ArrayList<>();
        Integer inviterId;
        Double lat, lon;
        double rechargeBal, gainsBal, consumed;
        long registerDate, lastLoginTime, updateTime;
    }

    static final class Visit { int visitor, visited; long time; }
    static final class Comment { int id, customerId; String content, reply; long time, replyTime; Set<Integer> likes = new HashSet<>(); }
    static final class Dynamic { int id, customerId; String title, photos, area = "0"; long time; Set<Integer> likes = new HashSet<>(); List<Comment> comments = new ArrayList<>(); }
    static final class Video { int id, customerId; String title, videoUrl, thumbnail; long time; Set<Integer> likes = new HashSet<>(), buyers = new HashSet<>(); List<Comment> comments = new ArrayList<>(); }
    static final class Photo { int id, customerId; String url; long time; Set<Integer> likes = new HashSet<>(), unlocked = new HashSet<>(); }
    static final class GiftSent { int from, to, giftId, sourceType; String sourceId; double cost, income; long time; }
    static final class Bill { int customerId, category; String type, title; double amount; long time; }
    static final class Order { String id, channel; int customerId, pricingId, status; String gold, cash; long time; }
    static final class Withdrawal { long id; int customerId, status; double gold, cny; String targetType, targetName, account; long time; }
    static final class Room { int id, anchorId, isFree; String title, coverImage; double price; Double lat, lon; long start, end; boolean open = true;
        Set<Integer> audience = new LinkedHashSet<>(), viewers = new LinkedHashSet<>(), paid = new HashSet<>(); Map<Integer, Long> firstEnter = new HashMap<>(); }
    static final class Call { String channelId; int caller, callee; long start, end; int minutes; double cost; Set<Integer> hiddenFor = new HashSet<>(); }
    static final class Judge { int from, to; float level; String labels; long time; }
    static final class Notice { int customerId, type; String content; long time; boolean read; }

    // seed data (SeedLoader fills these)
    JsonObject settings = new JsonObject(), dictionaries = new JsonObject(), pricing = new JsonObject(), prices = new JsonObject();
    JsonObject adverts = new JsonObject(), version = new JsonObject();
    JsonArray gifts = new JsonArray(), labels = new JsonArray();

    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();        // mobile -> last code sent
    final Map<String, Map<String, String>> pendingSignUps = new HashMap<>(); // mobile -> fields of get_code
    final Map<Integer, String> pendingBind = new HashMap<>();    // customer -> mobile to bind
    final Set<String> follows = new HashSet<>(), blacks = new HashSet<>(), goddessVotes = new HashSet<>(); // "a>b"
    final Map<String, Double> rewards = new HashMap<>();         // "inviter>invitee" -> reward paid
    final List<Visit> visits = new ArrayList<>();
    final List<Dynamic> dynamics = new ArrayList<>();
    final List<Video> videos = new ArrayList<>();
    final List<Photo> photos = new ArrayList<>();
    final List<GiftSent> giftsSent = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<String, Call> calls = new LinkedHashMap<>();
    final List<Judge> judges = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), complaints = new ArrayList<>(), feedbacks = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    int nextCustomerId = 10001, nextId = 1;
    String base = "";   // http://127.0.0.1:<port>/
    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> done(String message) {
        return m("code", 0, "message", message);
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 0, "message", "成功", "data", data);
    }

    static <T> List<T> page(List<T> all, Req r) {
        int index = Math.max(1, r.i("pageIndex", 1)), count = r.i("pageItemCount", 0);
        if (count <= 0) return all;
        int from = (index - 1) * count;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    static String duration(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    static String city(String c) {
        return c == null ? "" : c.trim().replaceAll("市$", "");
    }

    static String hex(String algorithm, String text) {
        return hex(algorithm, text.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    double setting(String key) {
        return settings.has(key) ? settings.get(key).getAsDouble() : 0;
    }

    String label(String dictionary, int code) {
        JsonObject d = dictionaries.getAsJsonObject(dictionary);
        return d != null && d.has("" + code) ? d.get("" + code).getAsString() : "";
    }

    String labelAndCode(String dictionary, int code) {
        String l = label(dictionary, code);
        return l.isEmpty() ? "" : l + "," + code;
    }

    Customer cust(String id) {
        Customer c = null;
        try {
            c = customers.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (c == null) throw new ApiError(1, "用户不存在");
        return c;
    }

    /** The caller: from the token, else from the given customer-id field. */
    Customer me(Req r, String field) {
        if (r.caller != null) return r.caller;
        if (field == null || r.s(field).isEmpty()) throw new ApiError(-1, "请先登录");
        return cust(r.s(field));
    }

    boolean follows(int a, int b) { return follows.contains(a + ">" + b); }

    boolean blocked(int a, int b) { return blacks.contains(a + ">" + b) || blacks.contains(b + ">" + a); }

    List<Customer> visibleTo(Customer me) {
        return customers.values().stream().filter(c -> me == null || (c.id != me.id && !blocked(me.id, c.id))).collect(Collectors.toList());
    }

    void notice(Customer c, int type, String content) {
        Notice n = new Notice();
        n.customerId = c.id;
        n.type = type;
        n.content = content;
        n.time = System.currentTimeMillis();
        notices.add(n);
    }

    void bill(Customer c, int category, String type, String title, double amount) {
        Bill b = new Bill();
        b.customerId = c.id;
        b.category = category;
        b.type = type;
        b.title = title;
        b.amount = amount;
        b.time = System.currentTimeMillis();
        bills.add(b);
    }

    /** Takes an amount from the recharge balance first, then from the gains; pays the inviters their share. */
    void spend(Customer c, double amount, int category, String type, String title) {
        if (amount <= 0) return;
        if (c.rechargeBal + c.gainsBal + 1e-9 < amount) throw new ApiError(-2, "余额不足，请先充值");
        double fromRecharge = Math.min(c.rechargeBal, amount);
        c.rechargeBal -= fromRecharge;
        c.gainsBal -= amount - fromRecharge;
        c.consumed += amount;
        bill(c, category, type, title, -amount);
        Customer one = c.inviterId == null ? null : customers.get(c.inviterId);
        if (one != null) {
            reward(one, c, amount * setting("inviteRateLevelOne"));
            Customer two = one.inviterId == null ? null : customers.get(one.inviterId);
            if (two != null) reward(two, c, amount * setting("inviteRateLevelTwo"));
        }
    }

    private void reward(Customer inviter, Customer invitee, double amount) {
        if (amount <= 0) return;
        inviter.gainsBal += amount;
        rewards.merge(inviter.id + ">" + invitee.id, amount, Double::sum);
        bill(inviter, 5, "推广奖励", " " + invitee.nickName, amount);
    }

    void earn(Customer c, double amount, int category, String type, String title) {
        c.gainsBal += amount;
        bill(c, category, type, title, amount);
    }

    // ---------------------------------------------------------------- view builders (field names as the app's beans read them)

    Map<String, Object> user(Customer c, String token) {
        return m("customerId", c.id, "nickName", c.nickName, "sex", c.sex, "age", c.age, "mobile", c.mobile, "photo", c.photo,
                "token", token, "usersign", c.usersign, "inviteCode", c.inviteCode, "isCertified", c.isCertified, "isOnline", c.online,
                "job", c.job, "reportCnt", c.reportCnt, "rateOfCall", connectedRate(c), "registerDate", c.registerDate,
                "lastLoginTime", c.lastLoginTime, "customerStatus", 1, "noTrace", 0, "tapeSecond", 0);
    }

    int calledCnt(Customer c) { return (int) calls.values().stream().filter(x -> x.callee == c.id).count(); }

    int connectedCnt(Customer c) { return (int) calls.values().stream().filter(x -> x.callee == c.id && x.minutes > 0).count(); }

    int connectedRate(Customer c) {
        int called = calledCnt(c);
        return called == 0 ? 100 : connectedCnt(c) * 100 / called;
    }

    int[] judgeCounts(Customer c) { // total, high, middle, low
        int[] n = new int[4];
        for (Judge j : judges) {
            if (j.to != c.id) continue;
            n[0]++;
            n[j.level >= 4 ? 1 : j.level >= 3 ? 2 : 3]++;
        }
        return n;
    }

    int praiseRate(Customer c) {
        int[] n = judgeCounts(c);
        return n[0] == 0 ? 100 : n[1] * 100 / n[0];
    }

    int fans(Customer c) { return (int) follows.stream().filter(f -> f.endsWith(">" + c.id)).count(); }

    int attentions(Customer c) { return (int) follows.stream().filter(f -> f.startsWith(c.id + ">")).count(); }

    Map<String, Object> homeItem(Customer c) {
        return m("customer_id", c.id, "nick_name", c.nickName, "sex", c.sex, "age", c.age, "photo", c.photo, "job", c.job,
                "post_price", c.postPrice, "service_status", c.serviceStatus, "goddess_cnt", c.goddessCnt, "native_place", c.nativePlace,
                "appear_place", c.appearPlace, "affective_status", c.affectiveStatus, "is_date", c.isDate, "chat_theme", c.chatTheme,
                "video_frame", c.videoFrame, "called_cnt", calledCnt(c), "connected_cnt", connectedCnt(c), "create_time", c.registerDate,
                "update_time", c.updateTime, "last_login_time", c.lastLoginTime, "education", c.education, "height", c.height,
                "weight", c.weight, "talent_show", 0, "feature", 0);
    }

    Map<String, Object> searchUser(Customer c) {
        return m("customerId", c.id, "customer_id", c.id, "nickName", c.nickName, "nick_name", c.nickName, "sex", c.sex, "age", c.age,
                "photo", c.photo, "videoPrice", "" + c.postPrice, "post_price", c.postPrice, "job", c.job, "goddess_cnt", c.goddessCnt,
                "last_login_time", c.lastLoginTime, "service_status", "" + c.serviceStatus);
    }

    Map<String, Object> person(Customer c) { // BlackListBean.DataBean and the like
        return m("customer_id", c.id, "nick_name", c.nickName, "sex", c.sex, "age", c.age, "photo", c.photo, "job", c.job);
    }

    Map<String, Object> userInfo(Customer c) {
        long unread = notices.stream().filter(n -> n.customerId == c.id && !n.read).count();
        boolean billUnread = notices.stream().anyMatch(n -> n.customerId == c.id && !n.read && n.type == 5);
        return m("customer_id", "" + c.id, "nick_name", c.nickName, "sex", c.sex, "age", c.age, "photo", c.photo,
                "album", String.join(",", c.album), "job", c.job, "location", c.city, "native_place", c.nativePlace,
                "appear_place", labelAndCode("appearPlace", c.appearPlace), "affective_status", labelAndCode("affectiveStatus", c.affectiveStatus),
                "is_date", labelAndCode("isDate", c.isDate), "mobile", c.mobile, "post_price", c.postPrice, "invite_code", c.inviteCode,
                "is_online", c.online, "is_certified", c.isCertified, "audit_status", c.auditStatus, "audit_remark", c.auditRemark,
                "is_set_pw", c.password.isEmpty() ? 0 : 1, "is_out_cash_pw", c.outCashPassword.isEmpty() ? 0 : 1,
                "recharge_bal", c.rechargeBal, "gains_bal", c.gainsBal, "freechat_cnt", c.freeChat, "msg_cnt", unread,
                "billUnread", billUnread ? 1 : 0, "bg_index", c.bgIndex, "height", c.height, "weight", c.weight,
                "education", "" + c.education, "chat_theme", c.chatTheme, "is_vip", 0);
    }

    Map<String, Object> customerInfo(Customer c, Customer me) {
        int[] j = judgeCounts(c);
        int relation = me == null ? 0 : blacks.contains(me.id + ">" + c.id) ? 3 : follows(me.id, c.id) ? 1 : 0;
        int called = calledCnt(c);
        return m("customer_id", c.id, "nick_name", c.nickName, "sex", c.sex, "age", c.age, "photo", c.photo, "job", c.job,
                "city_name", c.city, "native_place", c.nativePlace, "appear_place", label("appearPlace", c.appearPlace),
                "affective_status", label("affectiveStatus", c.affectiveStatus), "is_date", c.isDate, "post_price", c.postPrice,
                "service_status", c.serviceStatus, "is_online", c.online, "fans_cnt", fans(c), "attention_cnt", attentions(c),
                "relation_type", relation, "goddess_cnt", c.goddessCnt, "report_cnt", c.reportCnt, "bg_index", c.bgIndex,
                "LEVEL", c.level, "connected_rate", called == 0 ? 1.0 : connectedCnt(c) / (double) called,
                "judge_total_cnt", j[0], "judge_highly_cnt", j[1], "judge_middle_cnt", j[2], "judge_lowly_cnt", j[3],
                "judge_rate", praiseRate(c));
    }

    Map<String, Object> relationData(Customer me, Customer op, int bindType) {
        return m("fans_cnt", fans(op), "attention_cnt", attentions(op), "goddess_cnt", op.goddessCnt, "report_cnt", op.reportCnt,
                "rate_of_call", connectedRate(op), "rate_of_praise", praiseRate(op), "is_attention", follows(me.id, op.id) ? "1" : "0",
                "bindType", bindType);
    }

    // ---------------------------------------------------------------- accounts and login

    private Customer signUp(String nickName, String sexText, String inviteCode) {
        if (sexText == null || sexText.trim().isEmpty()) throw new ApiError(1, "请选择性别");
        Customer c = new Customer();
        c.id = nextCustomerId++;
        c.nickName = nickName == null || nickName.trim().isEmpty() ? "用户" + c.id : nickName.trim();
        c.sex = Integer.parseInt(sexText.trim());
        c.inviteCode = randomHex(3).toUpperCase(Locale.US);
        c.postPrice = (int) setting("defaultPostPrice");
        c.freeChat = (int) setting("freeChatCount");
        c.registerDate = c.updateTime = System.currentTimeMillis();
        c.usersign = randomHex(16);
        if (inviteCode != null) {
            customers.values().stream().filter(x -> x.inviteCode.equalsIgnoreCase(inviteCode.trim())).findFirst().ifPresent(x -> c.inviterId = x.id);
        }
        customers.put(c.id, c);
        notice(c, 4, "欢迎来到 PayChat，你的用户 ID 是 " + c.id);
        return c;
    }

    private Map<String, Object> logIn(Customer c) {
        String token = randomHex(16);
        tokens.put(token, c.id);
        c.online = 1;
        c.lastLoginTime = System.currentTimeMillis();
        return m("code", 0, "message", "登录成功", "data", user(c, token));
    }

    private void checkCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new ApiError(1, "验证码错误");
        smsCodes.remove(mobile);
    }

    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // The code is only printed to standard output and saved in smsCodes; no SMS service
        // delivers it, unlike a real sign-in flow.
        System.out.println("[PayChat SMS] to " + mobile + ": 验证码 " + code);
        return code;
    }

    Customer byMobile(String mobile) {
        return customers.values().stream().filter(c -> mobile.equals(c.mobile)).findFirst().orElse(null);
    }

    Object otherLoginImp(Req r) {
        String weixin = r.need("weixin");
        String expected = weixin.length() < 10 ? "" : hex("MD5", weixin.substring(0, 10) + "dochat" + weixin.substring(10));
        if (!expected.equalsIgnoreCase(r.s("sign"))) throw new ApiError(1, "签名错误");
        Customer c = customers.values().stream().filter(x -> weixin.equals(x.weixin)).findFirst().orElse(null);
        if (c == null) {
            c = signUp(r.s("nickName"), r.s("sex"), r.s("inviteCode"));
            c.weixin = weixin;
            c.photo = r.s("photo");
        }
        return logIn(c);
    }

    Object loginbycode(Req r) {
        String mobile = r.need("mobile");
        checkCode(mobile, r.need("code"));
        Customer c = byMobile(mobile);
        if (c == null) {
            Map<String, String> f = pendingSignUps.getOrDefault(mobile, r.p);
            c = signUp(f.getOrDefault("nickName", r.s("nickName")), f.get("sex"), f.get("inviteCode"));
            c.mobile = mobile;
        }
        pendingSignUps.remove(mobile);
        return logIn(c);
    }

    Object loginbypwd(Req r) {
        String account = r.need("mobile"), password = r.need("password");
        Customer c = byMobile(account);
        if (c == null && account.matches("\\d{1,9}")) c = customers.get(Integer.parseInt(account));
        if (c == null) throw new ApiError(1, "用户不存在");
        if (c.password.isEmpty()) throw new ApiError(1, "尚未设置密码，请用验证码登录");
        if (!c.password.equals(password)) throw new ApiError(1, "密码错误");
        return logIn(c);
    }

    Object logOut(Req r) {
        Customer c = me(r, "customerId");
        tokens.values().removeIf(id -> id == c.id);
        c.online = 0;
        return done("已退出登录");
    }

    Object checkMobileIsExistence(Req r) {
        boolean exists = byMobile(r.need("mobile")) != null;
        // result true: the number is new, so the app goes to sign-up (choose gender) first
        return m("code", 0, "message", exists ? "手机号已注册" : "手机号未注册", "result", !exists);
    }

    Object get_code(Req r) {
        String mobile = r.need("mobile");
        if (byMobile(mobile) == null) {
            if (r.s("sex").isEmpty()) throw new ApiError(1, "请选择性别");
            pendingSignUps.put(mobile, new HashMap<>(r.p));
        }
        sendSms(mobile);
        return done("验证码已发送");
    }

    Object isRegister(Req r) {
        String openid = r.need("openid");
        boolean known = customers.values().stream().anyMatch(c -> openid.equals(c.weixin));
        return known ? done("已注册") : m("code", -1, "message", "未注册");
    }

    Object setPassword(Req r) {
        Customer c = me(r, "customerId");
        String newPassword = r.need("newPassword");
        if (!c.password.equals(r.s("oldPassword"))) throw new ApiError(1, "原密码错误");
        c.password = newPassword;
        return done("密码已修改");
    }

    Object setFirstPassword(Req r) {
        Customer c = me(r, "customerId");
        String newPassword = r.need("newPassword");
        if (!c.password.isEmpty()) throw new ApiError(1, "已设置过密码");
        c.password = newPassword;
        return done("密码已设置");
    }

    Object sendCodeOfBindMobile(Req r) {
        Customer c = me(r, null);
        String mobile = r.need("mobile");
        Customer owner = byMobile(mobile);
        if (owner != null && owner.id != c.id) throw new ApiError(1, "该手机号已被绑定");
        pendingBind.put(c.id, mobile);
        sendSms(mobile);
        return done("验证码已发送");
    }

    Object bindMobile(Req r) {
        Customer c = me(r, null);
        String mobile = pendingBind.get(c.id);
        if (mobile == null) throw new ApiError(1, "请先获取验证码");
        checkCode(mobile, r.need("code"));
        c.mobile = mobile;
        pendingBind.remove(c.id);
        return done("绑定成功");
    }

    Object isUnboundMobile(Req r) {
        Customer c = me(r, null);
        return c.mobile.isEmpty() ? done("未绑定手机号") : m("code", 1, "message", "已绑定手机号");
    }

    Object retrieveSendCode(Req r) {
        String mobile = r.need("mobile");
        if (byMobile(mobile) == null) throw new ApiError(1, "该手机号未注册");
        sendSms(mobile);
        return done("验证码已发送");
    }

    Object changeNewWechatId(Req r) {
        String mobile = r.need("mobile"), weixin = r.need("weixin");
        Customer c = byMobile(mobile);
        if (c == null) throw new ApiError(1, "该手机号未注册");
        checkCode(mobile, r.need("code"));
        if (customers.values().stream().anyMatch(x -> x != c && weixin.equals(x.weixin))) throw new ApiError(1, "该微信号已绑定其他账号");
        c.weixin = weixin;
        return done("微信号已更换");
    }

    Object sendSmsCodeToDefaultMobile(Req r) {
        Customer c = me(r, "customerId");
        if (c.mobile.isEmpty()) throw new ApiError(1, "未绑定手机号");
        sendSms(c.mobile);
        return done("验证码已发送");
    }

    // ---------------------------------------------------------------- people and profiles

    Object search(Req r) {
        String keyword = r.s("keyword"), city = city(r.s("city"));
        List<Object> list = visibleTo(r.caller).stream()
                .filter(c -> keyword.isEmpty() || c.nickName.contains(keyword) || ("" + c.id).equals(keyword))
                .filter(c -> city.isEmpty() || city(c.city).equals(city))
                .map(this::searchUser).collect(Collectors.toList());
        return ok(page(list, r));
    }

    Object fetchFilterList(Req r) {
        int sex = r.i("sex", -1);
        String city = city(r.s("city"));
        List<Object> list = visibleTo(r.caller).stream().filter(c -> c.sex == sex)
                .filter(c -> city.isEmpty() || city(c.city).equals(city))
                .sorted(Comparator.comparingLong((Customer c) -> c.lastLoginTime).reversed())
                .map(this::searchUser).collect(Collectors.toList());
        return ok(page(list, r));
    }

    private Object homeList(Req r, Predicate<Customer> only, Comparator<Customer> order) {
        String sex = r.s("sex"), city = city(r.s("city"));
        int min = r.i("minPrice", 0), max = r.i("maxPrice", Integer.MAX_VALUE);
        List<Object> list = visibleTo(r.caller).stream()
                .filter(c -> sex.isEmpty() || ("" + c.sex).equals(sex))
                .filter(c -> city.isEmpty() || city(c.city).equals(city))
                .filter(c -> c.postPrice >= min && c.postPrice <= max)
                .filter(only).sorted(order).map(this::homeItem).collect(Collectors.toList());
        return m("code", 0, "message", "成功", "result", true, "data", page(list, r));
    }

    Object getNewData(Req r) {
        return homeList(r, c -> true, Comparator.comparingLong((Customer c) -> c.registerDate).reversed());
    }

    Object getShouYeReMenData(Req r) {
        return homeList(r, c -> true, Comparator.comparingInt((Customer c) -> calledCnt(c) + c.goddessCnt + fans(c)).reversed());
    }

    Object getShouYeTuiJianData(Req r) {
        return homeList(r, c -> true, Comparator.comparingInt((Customer c) -> c.serviceStatus * 2 + c.online)
                .thenComparingInt(c -> c.isCertified).thenComparingInt(c -> c.goddessCnt).reversed());
    }

    Object getGuanZhu(Req r) {
        Customer me = me(r, "customerId");
        return homeList(r, c -> follows(me.id, c.id), Comparator.comparingLong((Customer c) -> c.lastLoginTime).reversed());
    }

    Object getTongCheng(Req r) {
        Customer me = r.caller != null ? r.caller : r.s("myCustomerId").isEmpty() ? null : cust(r.s("myCustomerId"));
        String near = city(r.s("cityName").isEmpty() ? me == null ? "" : me.city : r.s("cityName"));
        return homeList(r, c -> near.isEmpty() || city(c.city).equals(near), Comparator.comparingLong((Customer c) -> c.lastLoginTime).reversed());
    }

    Object findMyInfo(Req r) {
        return ok(userInfo(me(r, "customerId")));
    }

    Object findPersonalInfo(Req r) {
        return ok(userInfo(cust(r.need("customerId"))));
    }

    Object findCustomerInfo(Req r) {
        Customer c = cust(r.need("customerId"));
        Customer me = r.caller != null ? r.caller : r.s("myCustomerId").isEmpty() ? null : cust(r.s("myCustomerId"));
        if (me != null && me.id != c.id) {
            Visit v = new Visit();
            v.visitor = me.id;
            v.visited = c.id;
            v.time = System.currentTimeMillis();
            visits.add(v);
        }
        List<Object> giftList = new ArrayList<>();
        receivedByGift(c).forEach((giftId, n) -> giftList.add(m("giftImage", gift(giftId).get("giftImage").getAsString(), "giftCount", n)));
        List<Object> accessList = visitorsOf(c).stream().map(v -> m("photo", v.photo, "customer_id", v.id)).collect(Collectors.toList());
        return ok(m("customerInfo", customerInfo(c, me), "giftList", giftList, "accessList", accessList));
    }

    /** Visitors of c, newest visit first, one entry each. */
    List<Customer> visitorsOf(Customer c) {
        LinkedHashMap<Integer, Long> latest = new LinkedHashMap<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            Visit v = visits.get(i);
            if (v.visited == c.id) latest.putIfAbsent(v.visitor, v.time);
        }
        return latest.keySet().stream().map(customers::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    Object getAccessMe(Req r) {
        // the user's page asks for that user's visitors by id
        Customer owner = r.s("customerId").isEmpty() ? me(r, null) : cust(r.s("customerId"));
        List<Object> list = new ArrayList<>();
        for (Customer v : visitorsOf(owner)) {
            long t = visits.stream().filter(x -> x.visitor == v.id && x.visited == owner.id).mapToLong(x -> x.time).max().orElse(0);
            list.add(m("customer_id", "" + v.id, "nike_name", v.nickName, "sex", v.sex, "age", v.age, "photo", v.photo, "job", v.job, "access_time", t));
        }
        return ok(page(list, r));
    }

    Object getPostPrice(Req r) {
        return ok(m("price", cust(r.need("customerId")).postPrice));
    }

    Object setPostPrice(Req r) {
        Customer c = me(r, "customerId");
        int price = r.i("price", -1);
        if (price < 0) throw new ApiError(1, "价格不正确");
        c.postPrice = price;
        return done("视频价格已更新");
    }

    private void saveProfile(Customer c, Req r) {
        if (!r.s("nickName").isEmpty()) c.nickName = r.s("nickName");
        if (!r.s("age").isEmpty()) c.age = r.i("age", c.age);
        if (!r.s("customerPhoto").isEmpty()) c.photo = r.s("customerPhoto");
        if (r.p.containsKey("photo")) c.album = Arrays.stream(r.s("photo").split(",")).map(String::trim).filter(s -> !s.isEmpty() && !s.equals("null")).collect(Collectors.toList());
        if (r.p.containsKey("job")) c.job = r.s("job");
        if (!r.s("appearPlace").isEmpty()) c.appearPlace = r.i("appearPlace", c.appearPlace);
        if (!r.s("affectiveStatus").isEmpty()) c.affectiveStatus = r.i("affectiveStatus", c.affectiveStatus);
        if (!r.s("isDate").isEmpty()) c.isDate = r.i("isDate", c.isDate);
        if (!r.s("nativePlace").isEmpty()) c.nativePlace = r.s("nativePlace");
        if (!r.s("location").isEmpty()) c.city = r.s("location");
        c.updateTime = System.currentTimeMillis();
    }

    Object createPersonalInfo(Req r) {
        saveProfile(me(r, "customerId"), r);
        return done("资料已保存");
    }

    Object certificationAndSavePersonalData(Req r) {
        Customer c = me(r, "customerId");
        String caPhoto = r.need("caPhoto");
        saveProfile(c, r);
        c.caPhoto = caPhoto;
        c.isCertified = 1;
        return done("资料已保存，认证审核中");
    }

    Object launchCertification(Req r) {
        Customer c = me(r, "customerId");
        c.caPhoto = r.need("caPhoto");
        c.isCertified = 1;
        return done("认证申请已提交");
    }

    Object updateOnle(Req r) {
        Customer c = me(r, "customerId");
        c.serviceStatus = r.i("isOnle", 0) == 1 ? 1 : 0;
        return done(c.serviceStatus == 1 ? "已开启视频接听" : "已关闭视频接听");
    }

    Object addGoddessCnt(Req r) {
        Customer me = me(r, "customerId"), op = cust(r.need("opCustomerId"));
        if (!goddessVotes.add(me.id + ">" + op.id)) throw new ApiError(1, "已经投过票了");
        op.goddessCnt++;
        return done("投票成功");
    }

    // ---------------------------------------------------------------- relations, reports, evaluations

    Object getRelationList(Req r) {
        Customer me = me(r, "customerId");
        String type = r.need("relationType");
        Predicate<Customer> which;
        switch (type) {
            case "1": which = c -> follows(me.id, c.id); break;                        // following
            case "2": which = c -> follows(c.id, me.id); break;                        // fans
            case "3": which = c -> blacks.contains(me.id + ">" + c.id); break;         // blacklist
            default: which = c -> follows(me.id, c.id) && follows(c.id, me.id); break; // friends
        }
        List<Object> list = customers.values().stream().filter(c -> c.id != me.id).filter(which).map(this::person).collect(Collectors.toList());
        return ok(page(list, r));
    }

    Object bindRelation(Req r) {
        Customer me = me(r, "customerId"), op = cust(r.need("opCustomerId"));
        if (me.id == op.id) throw new ApiError(1, "不能对自己操作");
        String pair = me.id + ">" + op.id, message;
        int bindType = r.i("bindType", 0);
        switch (bindType) {
            case 1:
                if (blocked(me.id, op.id)) throw new ApiError(1, "黑名单中的用户无法关注");
                if (follows.add(pair)) notice(op, 3, me.nickName + " 关注了你");
                message = "关注成功";
                break;
            case 2:
                follows.remove(pair);
                message = "已取消关注";
                break;
            case 3:
                if (blacks.remove(pair)) {
                    message = "已移出黑名单";
                } else {
                    blacks.add(pair);
                    follows.remove(pair);
                    message = "已拉黑";
                }
                break;
            default:
                throw new ApiError(1, "bindType 不正确");
        }
        return m("code", 0, "message", message, "data", relationData(me, op, bindType));
    }

    Object toReport(Req r) {
        Customer me = me(r, "customerId"), op = cust(r.need("opCustomerId"));
        reports.add(m("customerId", me.id, "opCustomerId", op.id, "content", r.need("content"), "time", System.currentTimeMillis()));
        op.reportCnt++;
        return done("举报已提交");
    }

    Object complaint(Req r) {
        Customer me = me(r, "customerId"), op = cust(r.need("opCustomerId"));
        complaints.add(m("customerId", me.id, "opCustomerId", op.id, "content", r.need("content"), "time", System.currentTimeMillis()));
        return done("投诉已提交");
    }

    Object judge(Req r) {
        Judge j = new Judge();
        j.from = me(r, "customerId").id;
        j.to = cust(r.need("opCustomerId")).id;
        j.level = (float) r.d("judgeLevel");
        j.labels = r.s("labels");
        j.time = System.currentTimeMillis();
        if (j.level < 1 || j.level > 5) throw new ApiError(1, "评分需在 1 到 5 之间");
        judges.add(j);
        return done("评价成功");
    }

    Object getfeedback(Req r) {
        Customer me = me(r, "customerId");
        feedbacks.add(m("customerId", me.id, "question", r.need("question"), "photoUrl", r.s("photoUrl"), "phone", r.s("phone"), "time", System.currentTimeMillis()));
        return done("感谢你的反馈");
    }

    // ---------------------------------------------------------------- notices

    Object getUnMsgCountAndFirstContent(Req r) {
        Customer me = me(r, null);
        List<Notice> unread = notices.stream().filter(n -> n.customerId == me.id && !n.read).collect(Collectors.toList());
        return ok(m("unMsgCount", unread.size(), "firstContent", unread.isEmpty() ? "" : unread.get(unread.size() - 1).content));
    }

    Object getUnTypeMsgCount(Req r) {
        Customer me = me(r, "customerId");
        String[] keys = {"审核结果,1", "充值提现,2", "粉丝消息,3", "系统消息,4", "账单消息,5"};
        Map<String, Object> data = new LinkedHashMap<>();
        for (int t = 1; t <= 5; t++) {
            int type = t;
            data.put(keys[t - 1], "" + notices.stream().filter(n -> n.customerId == me.id && n.type == type && !n.read).count());
        }
        return ok(data);
    }

    Object getMyUnReadList(Req r) {
        Customer me = me(r, "customerId");
        int type = r.i("type", 0);
        List<Object> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.customerId != me.id || n.read || (type != 0 && n.type != type)) continue;
            n.read = true;
            list.add(m("type", n.type, "content", n.content, "create_time", n.time));
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- dynamics

    Map<String, Object> dynamic(Dynamic d, Customer me) {
        Customer c = customers.get(d.customerId);
        long gifts = giftsSent.stream().filter(g -> g.to == c.id).count();
        return m("action_id", d.id, "customer_id", c.id, "nick_name", c.nickName, "photo", c.photo, "sex", c.sex, "age", c.age,
                "action_title", d.title, "action_photo", d.photos, "create_time", d.time, "last_login_time", c.lastLoginTime,
                "praise_cnt", d.likes.size(), "is_praise", me != null && d.likes.contains(me.id) ? 1 : 0,
                "comment_cnt", d.comments.size(), "gift_cnt", gifts);
    }

    private Object dynamicList(Req r, Predicate<Dynamic> which) {
        Customer me = r.caller != null ? r.caller : r.s("myCustomerId").isEmpty() ? null : customers.get(r.i("myCustomerId", 0));
        List<Object> list = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            Dynamic d = dynamics.get(i);
            if (which.test(d) && (me == null || !blocked(me.id, d.customerId))) list.add(dynamic(d, me));
        }
        return ok(page(list, r));
    }

    Dynamic dyn(String id) {
        return dynamics.stream().filter(d -> ("" + d.id).equals(id)).findFirst().orElseThrow(() -> new ApiError(1, "动态不存在"));
    }

    Object getDynamic_tuijian(Req r) {
        String area = r.s("actionArea");
        return dynamicList(r, d -> area.isEmpty() || area.equals("0") || d.area.equals(area));
    }

    Object localList(Req r) {
        Customer me = r.caller != null ? r.caller : r.s("myCustomerId").isEmpty() ? null : customers.get(r.i("myCustomerId", 0));
        String near = city(r.s("cityName").isEmpty() && me != null ? me.city : r.s("cityName"));
        return dynamicList(r, d -> near.isEmpty() || city(customers.get(d.customerId).city).equals(near));
    }

    Object findMyAction(Req r) {
        Customer owner = cust(r.need("customerId"));
        return dynamicList(r, d -> d.customerId == owner.id);
    }

    Object post_dynamic_news(Req r) {
        Customer me = me(r, "customerId");
        if (r.s("actionTitle").isEmpty() && r.s("actionPhoto").isEmpty()) throw new ApiError(1, "请输入内容或选择图片");
        Dynamic d = new Dynamic();
        d.id = nextId++;
        d.customerId = me.id;
        d.title = r.s("actionTitle");
        d.photos = r.s("actionPhoto");
        d.time = System.currentTimeMillis();
        dynamics.add(d);
        return done("发布成功");
    }

    Object deleteByActionId(Req r) {
        Dynamic d = dyn(r.need("actionId"));
        if (me(r, null).id != d.customerId) throw new ApiError(1, "只能删除自己的动态");
        dynamics.remove(d);
        return done("已删除");
    }

    Object post_dynamic_like(Req r) {
        Customer me = me(r, "customerId");
        if (!dyn(r.need("actionId")).likes.add(me.id)) throw new ApiError(1, "已经赞过了");
        return done("点赞成功");
    }

    Object post_comment(Req r) {
        Customer me = me(r, "customerId");
        Comment c = new Comment();
        Dynamic d = dyn(r.need("actionId"));
        c.id = nextId++;
        c.customerId = me.id;
        c.content = r.need("content");
        c.time = System.currentTimeMillis();
        d.comments.add(c);
        return done("评论成功");
    }

    Object post_comment_reply(Req r) {
        String id = r.need("commentId");
        for (Dynamic d : dynamics) {
            for (Comment c : d.comments) {
                if (!("" + c.id).equals(id)) continue;
                if (me(r, null).id != d.customerId) throw new ApiError(1, "只有作者可以回复");
                c.reply = r.need("content");
                c.replyTime = System.currentTimeMillis();
                return done("回复成功");
            }
        }
        throw new ApiError(1, "评论不存在");
    }

    Object getDynamic_Comment(Req r) {
        Dynamic d = dyn(r.need("actionId"));
        Customer author = customers.get(d.customerId);
        List<Object> list = new ArrayList<>();
        for (int i = d.comments.size() - 1; i >= 0; i--) {
            Comment c = d.comments.get(i);
            Customer who = customers.get(c.customerId);
            Map<String, Object> reply = c.reply == null ? m() : m("nick_name", author.nickName, "reply_content", c.reply, "reply_time", time(c.replyTime));
            list.add(m("comment_id", c.id, "comment_content", c.content, "comment_time", c.time, "nick_name", who.nickName, "photo", who.photo, "reply", reply));
        }
        return ok(page(list, r));
    }

    // ---------------------------------------------------------------- private photos and short videos

    Photo photo(String id) {
        return photos.stream().filter(p -> ("" + p.id).equals(id)).findFirst().orElseThrow(() -> new ApiError(1, "照片不存在"));
    }

    Video video(String id) {
        return videos.stream().filter(v -> ("" + v.id).equals(id)).findFirst().orElseThrow(() -> new ApiError(1, "视频不存在"));
    }

    double price(String type) {
        if (!prices.has(type)) throw new ApiError(1, "未知的价格类型");
        return prices.get(type).getAsDouble();
    }

    Object fetchPrice(Req r) {
        String type = "" + r.i("type", 0);
        price(type);
        return ok(prices.get(type).getAsString());
    }

    Object createPriAlbum(Req r) {
        Customer me = me(r, "customerId");
        List<String> urls = Arrays.stream(r.need("albumUrls").split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        for (String url : urls) {
            Photo p = new Photo();
            p.id = nextId++;
            p.customerId = me.id;
            p.url = url;
            p.time = System.currentTimeMillis();
            photos.add(p);
        }
        return done("已上传 " + urls.size() + " 张照片");
    }

    Object deletePrivatePhoto(Req r) {
        Customer me = me(r, "customerId");
        Photo p = photo(r.need("photoId"));
        if (p.customerId != me.id) throw new ApiError(1, "只能删除自己的照片");
        photos.remove(p);
        return done("已删除");
    }

    Object getPriPhotoList(Req r) {
        Customer owner = cust(r.need("customerId"));
        Customer me = r.caller != null ? r.caller : r.s("myCustomerId").isEmpty() ? null : cust(r.s("myCustomerId"));
        List<Object> list = new ArrayList<>();
        for (int i = photos.size() - 1; i >= 0; i--) {
            Photo p = photos.get(i);
            if (p.customerId != owner.id) continue;
            boolean mine = me != null && me.id == owner.id;
            list.add(m("photoId", "" + p.id, "url", p.url, "readStatus", mine || (me != null && p.unlocked.contains(me.id)) ? 1 : 0,
                    "allowDelete", mine ? 1 : 0, "likeCount", p.likes.size(), "likeStatus", me != null && p.likes.contains(me.id) ? 1 : 0));
        }
        return ok(page(list, r));
    }

    Object payThePhoto(Req r) {
        Customer me = me(r, "customerId");
        Photo p = photo(r.need("photoId"));
        Customer owner = customers.get(p.customerId);
        if (owner.id == me.id || p.unlocked.contains(me.id)) return done("已解锁");
        double price = price("6");
        spend(me, price, 4, "解锁私密照片", " " + owner.nickName);
        earn(owner, price * setting("incomeRate"), 4, "私密照片收入", " " + me.nickName);
        notice(owner, 5, me.nickName + " 解锁了你的私密照片");
        p.unlocked.add(me.id);
        return done("解锁成功");
    }

    private Object toggleLike(Set<Integer> likes, Customer me) {
        boolean liked = likes.add(me.id);
        if (!liked) likes.remove(me.id);
        return m("code", 0, "message", liked ? "点赞成功" : "已取消点赞", "data", m("likeStatus", liked ? 1 : 0, "likeCnt", likes.size()));
    }

    Object likePrivatePhoto(Req r) {
        return toggleLike(photo(r.need("photoId")).likes, me(r, null));
    }

    Object releaseShortVideo(Req r) {
        Customer me = me(r, null);
        Video v = new Video();
        v.id = nextId++;
        v.customerId = me.id;
        v.videoUrl = r.need("videoUrl");
        v.thumbnail = r.s("thumbnail");
        v.title = r.s("title");
        v.time = System.currentTimeMillis();
        videos.add(v);
        return done("发布成功");
    }

    boolean canView(Video v, Customer me) {
        return me != null && (me.id == v.customerId || v.buyers.contains(me.id));
    }

    Object fetchShortVideoList(Req r) {
        Customer owner = cust(r.need("customerId"));
        Customer me = r.caller;
        List<Object> list = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0; i--) {
            Video v = videos.get(i);
            if (v.customerId != owner.id) continue;
            list.add(m("videoId", v.id, "title", v.title, "thumbnail", v.thumbnail, "likeCnt", v.likes.size(),
                    "likeStatus", me != null && v.likes.contains(me.id) ? 1 : 0, "createTime", time(v.time),
                    "allowViewing", canView(v, me) ? 1 : 0, "allowDelete", me != null && me.id == v.customerId ? 1 : 0));
        }
        return ok(page(list, r));
    }

    Object shortVideoDetailed(Req r) {
        Video v = video(r.need("videoId"));
        Customer me = r.caller;
        boolean view = canView(v, me);
        return ok(m("videoId", v.id, "title", v.title, "thumbnail", v.thumbnail, "videoUrl", view ? v.videoUrl : "",
                "allowViewing", view ? 1 : 0, "likeCnt", v.likes.size(), "likeStatus", me != null && v.likes.contains(me.id) ? 1 : 0,
                "commentCnt", v.comments.size(), "customerId", v.customerId, "createTime", time(v.time)));
    }

    Object buyShortVideo(Req r) {
        Customer me = me(r, null);
        Video v = video(r.need("videoId"));
        if (canView(v, me)) throw new ApiError(1, "已购买");
        Customer owner = customers.get(v.customerId);
        double price = price("8");
        spend(me, price, 4, "购买小视频", " " + owner.nickName);
        earn(owner, price * setting("incomeRate"), 4, "小视频收入", " " + me.nickName);
        notice(owner, 5, me.nickName + " 购买了你的小视频");
        v.buyers.add(me.id);
        return done("购买成功");
    }

    Object deleteShortVideo(Req r) {
        Video v = video(r.need("videoId"));
        if (me(r, null).id != v.customerId) throw new ApiError(1, "只能删除自己的视频");
        videos.remove(v);
        return done("已删除");
    }

    Object likeShortVideo(Req r) {
        return toggleLike(video(r.need("videoId")).likes, me(r, null));
    }

    Object commentShortVideo(Req r) {
        Customer me = me(r, null);
        Video v = video(r.need("videoId"));
        Comment c = new Comment();
        c.id = nextId++;
        c.customerId = me.id;
        c.content = r.need("content");
        c.time = System.currentTimeMillis();
        v.comments.add(c);
        return done("评论成功");
    }

    Object fetchShortVideoCommentList(Req r) {
        Video v = video(r.need("videoId"));
        Customer me = r.caller;
        List<Object> list = new ArrayList<>();
        for (int i = v.comments.size() - 1; i >= 0; i--) {
            Comment c = v.comments.get(i);
            Customer who = customers.get(c.customerId);
            list.add(m("commentId", c.id, "nickName", who.nickName, "photo", who.photo, "content", c.content, "createTime", time(c.time),
                    "likeCnt", c.likes.size(), "likeStatus", me != null && c.likes.contains(me.id) ? 1 : 0));
        }
        return ok(page(list, r));
    }

    Object likeShortVideoComment(Req r) {
        String id = r.need("commentId");
        Comment c = videos.stream().flatMap(v -> v.comments.stream()).filter(x -> ("" + x.id).equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(1, "评论不存在"));
        return toggleLike(c.likes, me(r, null));
    }

    // ---------------------------------------------------------------- gifts

    JsonObject gift(int id) {
        for (JsonElement e : gifts) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(1, "礼物不存在");
    }

    Map<Integer, Integer> receivedByGift(Customer c) {
        Map<Integer, Integer> n = new LinkedHashMap<>();
        giftsSent.stream().filter(g -> g.to == c.id).forEach(g -> n.merge(g.giftId, 1, Integer::sum));
        return n;
    }

    Object getGiftAll(Req r) {
        return ok(gifts);
    }

    Object sendGift(Req r) {
        Customer me = me(r, null), op = cust(r.need("opCustomerId"));
        if (op.id == me.id) throw new ApiError(1, "不能给自己送礼物");
        JsonObject gift = gift(r.i("giftId", 0));
        String name = gift.get("giftName").getAsString();
        double cost = gift.get("giftPrice").getAsDouble(), income = cost * setting("incomeRate");
        int sourceType = r.i("sourceType", 0);
        if (sourceType == 1) {
            Room room = rooms.get(r.i("sourceId", 0));
            if (room == null || !room.open || room.anchorId != op.id) throw new ApiError(1, "直播间不存在或已关闭");
        }
        spend(me, cost, 3, "送出礼物", " " + name + " → " + op.nickName);
        earn(op, income, 3, "收到礼物", " " + name + " ← " + me.nickName);
        notice(op, 5, me.nickName + " 送给你 " + name);
        GiftSent g = new GiftSent();
        g.from = me.id;
        g.to = op.id;
        g.giftId = gift.get("id").getAsInt();
        g.sourceType = sourceType;
        g.sourceId = r.s("sourceId");
        g.cost = cost;
        g.income = income;
        g.time = System.currentTimeMillis();
        giftsSent.add(g);
        return ok(m("giftId", "" + g.giftId, "giftName", name, "giftImage", gift.get("giftImage").getAsString(), "cost", money(cost),
                "income", money(income), "bal", m("recharge_bal", me.rechargeBal, "gains_bal", me.gainsBal)));
    }

    Object getMyGiftList(Req r) {
        Customer me = me(r, "customerId");
        List<Object> list = new ArrayList<>();
        for (int i = giftsSent.size() - 1; i >= 0; i--) {
            GiftSent g = giftsSent.get(i);
            if (g.to != me.id) continue;
            JsonObject gift = gift(g.giftId);
            list.add(m("customer_id", g.from, "nick_name", customers.get(g.from).nickName, "gift_name", gift.get("giftName").getAsString(),
                    "gift_image", gift.get("giftImage").getAsString(), "gift_count", 1, "cost", g.cost, "create_time", g.time));
        }
        return m("code", 0, "message", "成功", "data", page(list, r));
    }

    Object getMyGiftAll(Req r) {
        Customer owner = cust(r.need("customerId"));   // the user whose page shows them, not the caller
        List<Object> list = new ArrayList<>();
        receivedByGift(owner).forEach((id, n) -> {
            JsonObject gift = gift(id);
            list.add(m("giftId", id, "giftName", gift.get("giftName").getAsString(), "giftImage", gift.get("giftImage").getAsString(), "giftCount", n));
        });
        return ok(list);
    }

    // ---------------------------------------------------------------- balance, bills, recharge, withdrawal, invites

    Object getMyBal(Req r) {
        Customer me = me(r, "customerId");
        return ok(m("recharge_bal", me.rechargeBal, "gains_bal", me.gainsBal, "exchange_rate", setting("exchangeRate"),
                "out_cash_started", setting("outCashStarted"), "out_cash_end", setting("outCashEnd")));
    }

    Object getBill(Req r) {
        Customer me = me(r, "customerId");
        int type = r.i("billType", 1);
        notices.stream().filter(n -> n.customerId == me.id && n.type == 5).forEach(n -> n.read = true);
        List<Object> list = new ArrayList<>();
        if (type == 6) {
            for (Order o : orders.values()) {
                if (o.customerId == me.id) list.add(0, m("orderId", o.id, "amount", o.gold, "cny", o.cash, "createTime", o.time, "status", o.status));
            }
            return ok(m("inCash", page(list, r)));
        }
        if (type == 7) {
            for (Withdrawal w : withdrawals) {
                if (w.customerId == me.id) list.add(0, m("id", w.id, "gold", money(w.gold), "cny", money(w.cny), "createTime", w.time, "status", w.status));
            }
            return ok(m("outCash", page(list, r)));
        }
        for (Bill b : bills) {   // 1: everything; 2 calls and chats; 3 gifts; 4 paid content and live rooms; 5 invite rewards
            if (b.customerId != me.id || (type != 1 && b.category != type)) continue;
            list.add(0, m("type", b.type, "title", b.title, "cost_string", (b.amount >= 0 ? "+" : "") + money(b.amount), "create_time", b.time));
        }
        return ok(m("expense", page(list, r)));
    }

    Object getPricingList(Req r) {
        return ok(pricing);
    }

    JsonObject pricingOption(int id) {
        for (Map.Entry<String, JsonElement> list : pricing.entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new ApiError(1, "充值选项不存在");
    }

    private Order newOrder(Req r, String channel) {
        Customer me = me(r, null);
        JsonObject option = pricingOption(r.i("pricingId", 0));
        Order o = new Order();
        o.id = "PC" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (nextId++);
        o.channel = channel;
        o.customerId = me.id;
        o.pricingId = option.get("id").getAsInt();
        o.gold = option.get("gold").getAsString().replace(",", "");
        o.cash = option.get("cash").getAsString();
        o.time = System.currentTimeMillis();
        orders.put(o.id, o);
        return o;
    }

    Object alipayApplyForRecharge(Req r) {
        Order o = newOrder(r, "alipay");
        String content = "app_id=" + settings.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay&out_trade_no=" + o.id
                + "&subject=" + o.gold + "gold&total_amount=" + o.cash + "&timestamp=" + o.time;
        // The sign here is a plain lowercase hex SHA-256 of the order string. Alipay's RSA2 sign
        // is different: an RSA signature made with the merchant's private key and Base64-encoded.
        // The Alipay SDK would therefore refuse this body even though it names sign_type=RSA2.
        return ok(m("body", content + "&sign_type=RSA2&sign=" + hex("SHA-256", content)));
    }

    Object wechatApplyForRecharge(Req r) {
        Order o = newOrder(r, "wechat");
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", settings.get("wechatAppId").getAsString());
        p.put("partnerid", settings.get("wechatPartnerId").getAsString());
        p.put("prepayid", o.id);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", randomHex(8));
        p.put("timestamp", "" + o.time / 1000);
        String signed = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        Map<String, Object> data = new LinkedHashMap<>(p);
        data.remove("package");
        // The sign is an uppercase MD5 of the sorted fields alone. WeChat Pay's APP signing
        // appends the merchant key as "&key=..." before hashing. prepayid also carries this
        // store's own order id, not a prepay id issued by WeChat Pay, so the WeChat SDK would not
        // accept these fields.
        data.put("sign", hex("MD5", signed).toUpperCase(Locale.US));
        return ok(data);
    }

    /** Billing: the only way an order becomes paid (a test's own call). */
    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status != 0) return false;
        o.status = 1;
        Customer c = customers.get(o.customerId);
        c.rechargeBal += Double.parseDouble(o.gold);
        notice(c, 2, "充值成功：" + o.gold + " 金币");
        return true;
    }

    Object bindOutCashPassword(Req r) {
        Customer me = me(r, "customerId");
        String password = r.need("password");
        if (me.mobile.isEmpty()) throw new ApiError(1, "未绑定手机号");
        checkCode(me.mobile, r.need("code"));
        me.outCashPassword = password;
        me.outCashQuestion = r.s("questions");
        me.outCashAnswer = r.s("answer");
        return done("提现密码已设置");
    }

    Object applyOutCash(Req r) {
        if (!r.p.containsKey("gold")) return bindOutCashPassword(r); // bindOutCashPassword posts to the same path
        Customer me = me(r, "customerId");
        double gold = r.d("gold");
        String name = r.need("targetName"), account = r.need("alipayAcc");
        if (!me.outCashPassword.isEmpty() && !me.outCashPassword.equals(r.s("password"))) throw new ApiError(1, "提现密码错误");
        if (gold < setting("outCashStarted") || gold > setting("outCashEnd")) {
            throw new ApiError(1, "提现金额需在 " + money(setting("outCashStarted")) + " 到 " + money(setting("outCashEnd")) + " 之间");
        }
        if (gold > me.gainsBal + 1e-9) throw new ApiError(-2, "可提现收益不足");
        me.gainsBal -= gold;
        Withdrawal w = new Withdrawal();
        w.id = nextId++;
        w.customerId = me.id;
        w.gold = gold;
        w.cny = gold * setting("exchangeRate");
        w.targetType = r.s("targetType");
        w.targetName = name;
        w.account = account;
        w.time = System.currentTimeMillis();
        withdrawals.add(w);
        notice(me, 2, "提现申请已提交：" + money(gold) + " 金币");
        return done("提现申请已提交");
    }

    /** Payout desk (a test's own call): sets a withdrawal's status; 2 (not cleared) and 5 (failed) give the gold back. */
    boolean settleWithdrawal(long id, int status) {
        for (Withdrawal w : withdrawals) {
            if (w.id != id) continue;
            Customer c = customers.get(w.customerId);
            if ((status == 2 || status == 5) && w.status != 2 && w.status != 5) c.gainsBal += w.gold;
            w.status = status;
            notice(c, 2, "提现状态更新：" + status);
            return true;
        }
        return false;
    }

    /** Certification desk (a test's own call). */
    boolean certify(int customerId, boolean passed) {
        Customer c = customers.get(customerId);
        if (c == null || c.isCertified != 1) return false;
        c.isCertified = passed ? 2 : 0;
        notice(c, 1, passed ? "认证已通过" : "认证未通过，请重新提交");
        return true;
    }

    private Map<String, Object> levelReward(Customer me, List<Customer> invitees, String rateKey) {
        double income = 0, consume = 0;
        List<Object> list = new ArrayList<>();
        for (Customer c : invitees) {
            double contributed = rewards.getOrDefault(me.id + ">" + c.id, 0.0);
            income += contributed;
            consume += c.consumed;
            list.add(m("customerId", c.id, "nickName", c.nickName, "photo", c.photo, "sex", c.sex, "age", c.age,
                    "referrerContributeTotalIncome", money(contributed)));
        }
        return m("referrerCnt", "" + invitees.size(), "inviterRateFormat", Math.round(setting(rateKey) * 100) + "%",
                "referrerTotalIncome", money(income), "referrerTotalConsume", money(consume), "inviterList", list);
    }

    List<Customer> invitees(Customer me, int level) {
        return customers.values().stream().filter(c -> {
            if (c.inviterId == null) return false;
            if (level == 1) return c.inviterId == me.id;
            Customer one = customers.get(c.inviterId);
            return one != null && one.inviterId != null && one.inviterId == me.id;
        }).collect(Collectors.toList());
    }

    Object getShareReward(Req r) {
        Customer me = me(r, "customerId");
        return ok(m("levelOneReward", levelReward(me, invitees(me, 1), "inviteRateLevelOne"),
                "levelTwoReward", levelReward(me, invitees(me, 2), "inviteRateLevelTwo")));
    }

    @SuppressWarnings("unchecked")
    Object getInvitedCustomerList(Req r) {
        Customer me = me(r, "customerId");
        int level = r.i("relationType", 1) == 2 ? 2 : 1;
        Map<String, Object> reward = levelReward(me, invitees(me, level), level == 1 ? "inviteRateLevelOne" : "inviteRateLevelTwo");
        return m("code", 0, "message", "成功", "data", page((List<Object>) reward.get("inviterList"), r));
    }

    Object getShare(Req r) {
        Integer id = tokens.get(r.need("token"));
        if (id == null) throw new ApiError(-1, "请先登录");
        return ok(base + "share");
    }

    Object getTempKey(Req r) {
        me(r, null);
        long now = System.currentTimeMillis() / 1000, life = r.i("effectiveTime", 0) > 0 ? r.i("effectiveTime", 0) : 1800;
        // The secret id, key and session token are random hex made on the spot, not credentials
        // issued by a cloud token service. Requests signed with them would be refused by a real
        // storage service. Any effectiveTime of zero or less falls back to 1800 seconds.
        return ok(m("tmpSecretId", "AKID" + randomHex(16), "tmpSecretKey", randomHex(16), "sessionToken", randomHex(32),
                "startTime", now, "expiredTime", now + life));
    }

    Object getLastVersion(Req r) {
        return ok(version);
    }

    Object getAdvertList(Req r) {
        JsonElement list = adverts.get(r.s("module"));
        return m("code", 0, "message", "成功", "data", list == null ? new JsonArray() : list);
    }

    // ---------------------------------------------------------------- video calls and paid chat

    Object isAllowVideo(Req r) {
        Customer op = cust(r.need("customerId"));
        Customer me = r.caller != null ? r.caller : cust(r.need("myCustomerId"));
        String reason = me.id == op.id ? "不能和自己视频"
                : blacks.contains(op.id + ">" + me.id) ? "对方已将你拉黑"
                : blacks.contains(me.id + ">" + op.id) ? "你已将对方拉黑"
                : op.serviceStatus != 1 ? "对方已关闭视频接听"
                : op.online != 1 ? "对方不在线" : null;
        return m("code", 0, "message", reason == null ? "可以视频" : reason,
                "data", m("code2", reason == null ? 1 : 0, "blance", me.rechargeBal + me.gainsBal));
    }

    Call call(String channelId) {
        Call c = calls.get(channelId);
        if (c == null) throw new ApiError(1, "通话记录不存在");
        return c;
    }

    Object addVideoRecord(Req r) {
        Customer me = me(r, "customerId"), op = cust(r.need("opCustomerId"));
        String channel = r.need("channelId");
        if (calls.containsKey(channel)) throw new ApiError(1, "通话记录已存在");
        Call c = new Call();
        c.channelId = channel;
        c.caller = me.id;
        c.callee = op.id;
        c.start = System.currentTimeMillis();
        calls.put(channel, c);
        return done("通话已开始");
    }

    Object videoBalanceReminder(Req r) {
        Call c = call(r.need("channelId"));
        Customer payer = customers.get(c.caller), payee = customers.get(c.callee);
        long minutes = (System.currentTimeMillis() - c.start) / 60000 + 1;
        double left = payer.rechargeBal + payer.gainsBal - minutes * payee.postPrice;
        if (left < payee.postPrice) return m("code", -2, "message", "余额不足一分钟，通话即将结束");
        return done("余额还可通话 " + (int) (left / Math.max(1, payee.postPrice)) + " 分钟");
    }

    Object videoEndCall(Req r) {
        Call c = call(r.need("channelId"));
        if (c.end == 0) {
            c.end = System.currentTimeMillis();
            Customer payer = customers.get(c.caller), payee = customers.get(c.callee);
            int minutes = (int) ((c.end - c.start + 59999) / 60000);
            double cost = Math.min(minutes * (double) payee.postPrice, payer.rechargeBal + payer.gainsBal);
            c.minutes = minutes;
            c.cost = cost;
            spend(payer, cost, 2, "视频通话", " " + payee.nickName + " " + minutes + " 分钟");
            earn(payee, cost * setting("incomeRate"), 2, "视频通话收入", " " + payer.nickName + " " + minutes + " 分钟");
            if (cost > 0) notice(payee, 5, "视频通话收入 " + money(cost * setting("incomeRate")));
        }
        List<Object> labelList = new ArrayList<>();
        labels.forEach(l -> labelList.add(m("labelName", l.getAsString())));
        return ok(m("labels", labelList, "duration", c.minutes, "cost", money(c.cost), "channelId", c.channelId,
                "customerId", c.caller, "opCustomerId", c.callee));
    }

    Object deleteVideoRecord(Req r) {
        Customer me = me(r, "customerId");
        Call c = call(r.need("channelId"));
        if (c.caller != me.id && c.callee != me.id) throw new ApiError(1, "通话记录不存在");
        c.hiddenFor.add(me.id);
        return done("已删除");
    }

    Object getMyVideoRecord(Req r) {
        Customer me = me(r, "customerId");
        List<Object> list = new ArrayList<>();
        for (Call c : calls.values()) {
            if ((c.caller != me.id && c.callee != me.id) || c.hiddenFor.contains(me.id)) continue;
            Customer other = customers.get(c.caller == me.id ? c.callee : c.caller);
            list.add(0, m("channelId", c.channelId, "customer_id", other.id, "nick_name", other.nickName, "photo", other.photo,
                    "sex", other.sex, "age", other.age, "duration", "" + c.minutes, "start_time", c.start));
        }
        return ok(page(list, r));
    }

    Object chatExpense(Req r) {
        Customer me = me(r, "customerId"), op = cust(r.need("opCustomerId"));
        if (!(me.sex == 1 && op.sex == 0)) return done("免费消息");
        if (me.freeChat > 0) {
            me.freeChat--;
            return done("免费消息，剩余 " + me.freeChat + " 条");
        }
        JsonObject chatPrice = settings.getAsJsonObject("chatPrice");
        String type = r.s("chatType");
        double price = chatPrice.has(type) ? chatPrice.get(type).getAsDouble() : 0;
        spend(me, price, 2, "私聊消息", " " + op.nickName);
        earn(op, price * setting("incomeRate"), 2, "私聊收入", " " + me.nickName);
        return done("已扣除 " + money(price));
    }

    // ---------------------------------------------------------------- live rooms

    Room room(Req r) {
        Room room = rooms.get(r.i("roomId", 0));
        if (room == null) throw new ApiError(1, "直播间不存在");
        return room;
    }

    String host = "127.0.0.1";

    Map<String, Object> pushData(Room room) {
        String name = "room" + room.id;
        return m("url_push", "rtmp://" + host + "/live/" + name, "url_play_rtmp", "rtmp://" + host + "/live/" + name,
                "url_play_flv", "http://" + host + "/live/" + name + ".flv", "url_play_hls", "http://" + host + "/live/" + name + ".m3u8",
                "url_play_acc", "rtmp://" + host + "/live/" + name + "?acc=1");
    }

    String playUrl(Room room) {
        return (String) pushData(room).get("url_play_flv");
    }

    boolean canWatch(Room room, Customer me) {
        Long first = room.firstEnter.get(me.id);
        return room.isFree == 1 || room.anchorId == me.id || room.paid.contains(me.id)
                || (first != null && System.currentTimeMillis() - first < setting("liveFreeSeconds") * 1000);
    }

    static String distance(Double lat1, Double lon1, Double lat2, Double lon2) {
        if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) return "";
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return String.format(Locale.US, "%.1f", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    Object fetchRoomList(Req r) {
        Customer me = r.caller;
        String city = "不限".equals(r.s("city")) ? "" : city(r.s("city"));   // "不限": any city
        String[] ages = r.s("ageRange").split(",");
        int minAge = ages.length == 2 ? (int) Double.parseDouble(ages[0]) : 0, maxAge = ages.length == 2 ? (int) Double.parseDouble(ages[1]) : 200;
        boolean freeOnly = r.i("isFree", 1) == 0;   // the "free" tab sends 0, "recommend" 1, "local" -1
        List<Object> list = rooms.values().stream().filter(room -> room.open)
                .filter(room -> !freeOnly || room.isFree == 1)
                .filter(room -> me == null || !blocked(me.id, room.anchorId))
                .filter(room -> {
                    Customer a = customers.get(room.anchorId);
                    return (city.isEmpty() || city(a.city).equals(city)) && a.age >= minAge && a.age <= maxAge;
                })
                .sorted(Comparator.comparingInt((Room room) -> room.audience.size()).reversed().thenComparing(Comparator.comparingLong((Room room) -> room.start).reversed()))
                .map(room -> {
                    Customer a = customers.get(room.anchorId);
                    return (Object) m("roomId", room.id, "title", room.title, "coverImage", room.coverImage, "nickName", a.nickName,
                            "sex", a.sex, "age", a.age, "audienceCnt", room.audience.size(), "isFree", room.isFree,
                            "distance", me == null ? "" : distance(me.lat, me.lon, room.lat, room.lon));
                }).collect(Collectors.toList());
        return ok(page(list, r));
    }

    Object roomCreate(Req r) {
        Customer me = me(r, null);
        rooms.values().stream().filter(x -> x.open && x.anchorId == me.id).forEach(x -> {
            x.open = false;
            x.end = System.currentTimeMillis();
        });
        Room room = new Room();
        room.id = nextId++;
        room.anchorId = me.id;
        room.title = r.s("title");
        room.coverImage = r.s("coverImage").isEmpty() ? me.photo : r.s("coverImage");
        room.isFree = r.i("isFree", 1) == 1 ? 1 : 0;
        room.price = room.isFree == 1 ? 0 : setting("liveRoomPrice");
        if (!r.s("latitude").isEmpty() && !r.s("longitude").isEmpty()) {
            room.lat = me.lat = r.d("latitude");
            room.lon = me.lon = r.d("longitude");
        }
        room.start = System.currentTimeMillis();
        rooms.put(room.id, room);
        return ok(m("roomId", "" + room.id, "pushData", pushData(room)));
    }

    Object fetchAccidentInterruptRoom(Req r) {
        Customer me = me(r, "usedId");
        Room open = rooms.values().stream().filter(x -> x.open && x.anchorId == me.id).findFirst().orElse(null);
        return open == null ? done("没有中断的直播") : ok(m("roomId", "" + open.id, "pushUrl", pushData(open).get("url_push")));
    }

    Object roomDetailed(Req r) {
        Customer me = me(r, null);
        Room room = room(r);
        Customer a = customers.get(room.anchorId);
        List<Object> audience = room.audience.stream().map(customers::get).map(c -> (Object) m("customerId", c.id, "photo", c.photo)).collect(Collectors.toList());
        return ok(m("customer_id", a.id, "nick_name", a.nickName, "photo", a.photo, "sex", a.sex, "fans_cnt", fans(a),
                "attention_cnt", attentions(a), "goddess_cnt", a.goddessCnt, "report_cnt", a.reportCnt, "rate_of_call", connectedRate(a),
                "rate_of_praise", praiseRate(a), "is_attention", follows(me.id, a.id) ? "1" : "0", "price", money(room.price),
                "allowWatch", canWatch(room, me) ? 1 : 0, "room_audience_cnt", "" + room.audience.size(), "audienceList", audience,
                "isClose", room.open ? 0 : 1, "title", room.title));
    }

    Object roomEnter(Req r) {
        Customer me = me(r, null);
        Room room = room(r);
        if (!room.open) throw new ApiError(1, "直播已结束");
        if (blocked(me.id, room.anchorId)) throw new ApiError(1, "无法进入该直播间");
        room.audience.add(me.id);
        room.viewers.add(me.id);
        room.firstEnter.putIfAbsent(me.id, System.currentTimeMillis());
        return ok(m("roomId", room.id, "price", money(room.price), "allowWatch", canWatch(room, me) ? 1 : 0, "playUrl", playUrl(room)));
    }

    Object roomExpense(Req r) {
        Customer me = me(r, null);
        Room room = room(r);
        if (!room.open) throw new ApiError(1, "直播已结束");
        if (room.isFree == 0 && room.anchorId != me.id && !room.paid.contains(me.id)) {
            Customer a = customers.get(room.anchorId);
            spend(me, room.price, 4, "直播间门票", " " + a.nickName);
            earn(a, room.price * setting("incomeRate"), 4, "直播间收入", " " + me.nickName);
            room.paid.add(me.id);
        }
        room.audience.add(me.id);
        room.viewers.add(me.id);
        return ok(m("roomId", room.id, "playUrl", playUrl(room)));
    }

    Object roomLeave(Req r) {
        room(r).audience.remove(me(r, null).id);
        return done("已离开直播间");
    }

    private Map<String, Object> stats(Room room) {
        long giftCnt = giftsSent.stream().filter(g -> g.sourceType == 1 && g.sourceId.equals("" + room.id)).count();
        return m("liveDuration", duration((room.open ? System.currentTimeMillis() : room.end) - room.start),
                "audienceCnt", room.viewers.size(), "giftCnt", giftCnt);
    }

    Object roomClose(Req r) {
        Customer me = me(r, null);
        Room room = room(r);
        if (room.anchorId != me.id) throw new ApiError(1, "只有主播可以关闭直播间");
        if (room.open) {
            room.open = false;
            room.end = System.currentTimeMillis();
            room.audience.clear();
        }
        return ok(stats(room));
    }

    Object liveEnd(Req r) {
        Customer me = me(r, null);
        Room room = room(r);
        room.audience.remove(me.id);
        return ok(stats(room));
    }
}
