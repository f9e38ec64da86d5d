/*
 * The endpoints of the roadbridge stand-in (see RoadbridgeServer): in-memory state seeded from the data file,
 * one case per /roadbridge/api/<name>. Every answer value is a string; lists are arrays, objects are objects.
 */
package roadbridge;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

class RoadbridgeApi {

    private static final Set<String> OPEN = Set.of("userLogin", "userRegister", "getValidateCode");
    private static final Set<String> NEED_USER = Set.of("userinfo", "editmemberinfo", "updatePassword", "outlogin",
            "deletemember", "payprojectsmess", "paypurchase", "getmypayrouteslist", "addprojectscoll",
            "getmycollprojects", "addroutesremarks", "getmyroutesremarkslist", "deleteroutesremarks",
            "getmembermoneylist", "getmyfristmemberlist", "getreadmessnum", "mymembernoticeslist",
            "deletemembernoticeslist", "payrechargesorder", "paymembergrades", "weixinpay", "zhifubaopay");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static JsonObject seed;
    private static Map<String, JsonObject> users;
    private static List<JsonObject> routes, projects, plans, payments, favourites, remarks, ledger, notices;
    private static Map<String, JsonObject> orders;
    private static Map<String, String> codes;
    private static Set<String> paidOrders;
    private static Map<String, byte[]> uploads;
    private static int seq;
    private static int lastUid;

    static synchronized void reset() {
        String path = "stubs/roadbridge-data.json";
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("roadbridge: cannot read " + Paths.get(path).toAbsolutePath(), e);
        }
        users = new LinkedHashMap<>();
        lastUid = 1000;
        for (JsonObject u : copy("users")) {
            users.put(s(u, "uid"), u);
            lastUid = Math.max(lastUid, Integer.parseInt(s(u, "uid")));
        }
        routes = copy("routes");
        projects = copy("projects");
        plans = copy("plans");
        payments = copy("payments");
        favourites = copy("favourites");
        remarks = copy("remarks");
        ledger = copy("ledger");
        notices = copy("notices");
        orders = new HashMap<>();
        codes = new HashMap<>();
        paidOrders = new HashSet<>();
        uploads = new HashMap<>();
        seq = 100;
    }

    static synchronized String sentCode(String phone) {
        ensure();
        return codes.get(phone);
    }

    static synchronized void markPaid(String orderid) {
        ensure();
        paidOrders.add(orderid);
    }

    /** A stored upload, a seeded image from stubs/upload/, or null if there is no such file. */
    static synchronized byte[] file(String name) throws IOException {
        ensure();
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        Path seeded = Paths.get("stubs/upload", name);
        return Files.isRegularFile(seeded) ? Files.readAllBytes(seeded) : null;
    }

    static synchronized String page(String id) {
        ensure();
        JsonObject pages = seed.getAsJsonObject("pages");
        if (id == null || !pages.has(id)) {
            return null;
        }
        String title = s(pages.getAsJsonObject(id), "title");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + s(pages.getAsJsonObject(id), "body") + "</p></body></html>";
    }

    /** The answer to /roadbridge/api/<name>, or null if there is no such endpoint. */
    static synchronized JsonObject handle(String name, Map<String, String> p, List<Map.Entry<String, byte[]>> files,
            String base) {
        ensure();
        String uid = get(p, "uid");
        JsonObject me = null;
        if (!OPEN.contains(name) && !uid.isEmpty()) {
            me = users.get(uid);
            String token = s(me, "logintoken");
            if (token.isEmpty() || !token.equals(get(p, "logintoken"))) {
                return answer("2", "登录已过期，请重新登录");
            }
        }
        if (NEED_USER.contains(name) && me == null) {
            return answer("1", "请先登录");
        }
        String content = get(p, "content");
        switch (name) {
            case "getValidateCode": {
                String phone = get(p, "phone");
                if (!phone.matches("1\\d{10}")) {
                    return answer("1", "请输入正确的手机号");
                }
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[roadbridge] validate code for " + phone + ": " + code);
                return answer("0", "验证码已发送");
            }
            case "userRegister": return register(p);
            case "userLogin": {
                JsonObject u = find(users.values(), "phone", get(p, "phone"));
                if (u == null || get(p, "phone").isEmpty()) {
                    return answer("1", "该手机号未注册");
                }
                if (!s(u, "password").equals(get(p, "password"))) {
                    return answer("1", "密码错误");
                }
                u.addProperty("logintoken", UUID.randomUUID().toString().replace("-", ""));
                return data(pick(u, "uid", "logintoken"));
            }
            case "userinfo": {
                JsonObject d = pick(me, "uid", "nickname", "sex", "phone", "money", "ismember", "invitationcode");
                d.addProperty("icon", abs(base, s(me, "icon")));
                d.addProperty("paynum", String.valueOf(paidPids(uid).size()));
                d.addProperty("remarksnum", String.valueOf(where(remarks, mine(uid), false).size()));
                return data(d);
            }
            case "editmemberinfo":
                if (!get(p, "nickname").isEmpty()) {
                    me.addProperty("nickname", get(p, "nickname"));
                }
                return answer("0", "修改成功");
            case "updatePassword":
                if (!s(me, "password").equals(get(p, "oldpassword"))) {
                    return answer("1", "原密码错误");
                }
                if (get(p, "password").isEmpty()) {
                    return answer("1", "请输入新密码");
                }
                me.addProperty("password", get(p, "password"));
                return answer("0", "修改成功");
            case "outlogin":
                me.addProperty("logintoken", "");
                return answer("0", "已退出登录");
            case "deletemember":
                users.remove(uid);
                return answer("0", "账号已注销");
            case "customermess": return data(seed.getAsJsonObject("customer").deepCopy());
            case "getrouteslist": {
                List<JsonObject> out = new ArrayList<>();
                routes.forEach(r -> out.add(route(r, "ishot", "colours", "opentime")));
                return list(out);
            }
            case "getroutesdetail": {
                JsonObject r = find(routes, "rid", get(p, "rid"));
                return r == null ? answer("1", "线路不存在") : data(route(r));
            }
            case "searchrouteslist":
                return paged(where(routes, x -> s(x, "name").contains(content), false,
                        "rid", "name", "content", "type"), p);
            case "searchprojectslist":
                return paged(where(projects, x -> s(x, "name").contains(content) || s(x, "address").contains(content),
                        false, "pid", "rid", "name", "address", "content", "latitude", "longitude"), p);
            case "getpurchaselist": {
                List<JsonObject> out = where(plans, x -> true, true,
                        "ppid", "pid", "title", "content", "price", "endtime");
                out.forEach(x -> x.addProperty("name", s(find(projects, "pid", s(x, "pid")), "name")));
                return paged(out, p);
            }
            case "gethotrouteslist":
                return list(where(routes, x -> s(x, "ishot").equals("1"), false, "rid", "name", "content", "type"));
            case "gethotprojectslist":
                return list(where(projects, x -> s(x, "ishot").equals("1"), false,
                        "pid", "rid", "name", "address", "content", "latitude", "longitude"));
            case "getprovincelist": {
                Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
                for (JsonObject r : routes) {
                    groups.computeIfAbsent(s(r, "province"), k -> new ArrayList<>())
                            .add(pick(r, "rid", "name", "type", "ishot", "content"));
                }
                List<JsonObject> out = new ArrayList<>();
                groups.forEach((k, v) -> out.add(with(obj("name", k, "count", "" + v.size()), "routeList", array(v))));
                return list(out);
            }
            case "getprojectsdetail": return projectDetail(get(p, "pid"), uid);
            case "payprojectsmess":
            case "paypurchase": {
                boolean plan = name.equals("paypurchase");
                JsonObject item = plan ? find(plans, "ppid", get(p, "ppid")) : find(projects, "pid", get(p, "pid"));
                if (item == null) {
                    return answer("1", plan ? "采购计划不存在" : "项目不存在");
                }
                String ppid = plan ? s(item, "ppid") : "";
                if (paid(uid, s(item, "pid"), ppid)) {
                    return answer("0", "已支付");
                }
                int price = Integer.parseInt(s(seed, "price"));
                if (Integer.parseInt(s(me, "money")) < price) {
                    return answer("1", "积分不足");
                }
                addMoney(me, -price);
                payments.add(obj("uid", uid, "pid", s(item, "pid"), "ppid", ppid, "seen", "0"));
                addLedger(uid, plan ? "查看采购计划" : "查看联系方式", "" + price, plan ? "2" : "1");
                return answer("0", "支付成功");
            }
            case "getmypayrouteslist": {
                List<JsonObject> out = new ArrayList<>();
                for (String pid : paidPids(uid)) {
                    JsonObject x = pick(find(projects, "pid", pid), "pid", "name");
                    boolean fresh = !where(payments, mine(uid).and(y -> s(y, "pid").equals(pid)
                            && !s(y, "seen").equals("1")), false).isEmpty();
                    x.addProperty("isshifou", fresh ? "1" : "0");
                    out.add(x);
                }
                return list(out);
            }
            case "addprojectscoll": {
                if (favourites.removeIf(mine(uid).and(f -> s(f, "pid").equals(get(p, "pid"))))) {
                    return answer("0", "已取消收藏");
                } else if (find(projects, "pid", get(p, "pid")) == null) {
                    return answer("1", "项目不存在");
                }
                favourites.add(obj("uid", uid, "pid", get(p, "pid")));
                return answer("0", "收藏成功");
            }
            case "getmycollprojects": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject f : where(favourites, mine(uid), true, "pid")) {
                    JsonObject pr = find(projects, "pid", s(f, "pid"));
                    if (pr != null) {
                        out.add(pick(pr, "pid", "name", "address", "content"));
                    }
                }
                return list(out);
            }
            case "addroutesremarks": {
                String key = get(p, "rid").isEmpty() ? "pid" : "rid";
                if (content.trim().isEmpty()) {
                    return answer("1", "请输入留言内容");
                }
                if (find(key.equals("rid") ? routes : projects, key, get(p, key)) == null) {
                    return answer("1", key.equals("rid") ? "线路不存在" : "项目不存在");
                }
                remarks.add(obj("rrid", "" + (++seq), "uid", uid, key, get(p, key), "content", content,
                        "adtime", now()));
                return answer("0", "留言成功");
            }
            case "getmyroutesremarkslist": {
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject rm : where(remarks, mine(uid), true)) {
                    String key = s(rm, "rid").isEmpty() ? "pid" : "rid";
                    JsonObject g = groups.get(key + s(rm, key));
                    if (g == null) {
                        g = pick(rm, key);
                        g.addProperty("name", s(find(key.equals("rid") ? routes : projects, key, s(rm, key)), "name"));
                        groups.put(key + s(rm, key), with(g, "remarksList", new JsonArray()));
                    }
                    g.getAsJsonArray("remarksList").add(pick(rm, "rrid", "adtime", "content"));
                }
                return list(new ArrayList<>(groups.values()));
            }
            case "deleteroutesremarks":
                if (!remarks.removeIf(mine(uid).and(r -> s(r, "rrid").equals(get(p, "rrid"))))) {
                    return answer("1", "留言不存在");
                }
                return answer("0", "删除成功");
            case "getmembermoneylist":
                return list(where(ledger, mine(uid), true, "title", "money", "type", "adtime"));
            case "getmyfristmemberlist": {
                String code = s(me, "invitationcode");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : users.values()) {
                    if (!code.isEmpty() && s(u, "inviter").equals(code)) {
                        out.add(obj("usericon", abs(base, s(u, "icon")), "username", s(u, "nickname"),
                                "adtime", s(u, "adtime")));
                    }
                }
                return list(out);
            }
            case "getreadmessnum": {
                int unread = where(notices, mine(uid).and(n -> !s(n, "isread").equals("1")), false).size();
                return data(obj("messnum", String.valueOf(unread), "price", s(seed, "price")));
            }
            case "mymembernoticeslist": {
                where(notices, mine(uid), false).forEach(n -> n.addProperty("isread", "1"));
                return list(where(notices, mine(uid), true, "nid", "title", "content", "adtime"));
            }
            case "deletemembernoticeslist":
                notices.removeIf(mine(uid));
                return answer("0", "已清空");
            case "getimagelist": {
                List<JsonObject> out = where(copy("images"), x -> s(x, "type").equals(get(p, "type")), false);
                out.forEach(x -> x.addProperty("image", abs(base, s(x, "image"))));
                return list(out);
            }
            case "getbroadcastslist":
            case "getrechargeslist":
            case "membergrades":
                return list(copy(name.equals("membergrades") ? "grades" : name.substring(3, name.length() - 4)));
            case "payrechargesorder":
            case "paymembergrades": {
                boolean grade = name.equals("paymembergrades");
                JsonObject item = find(copy(grade ? "grades" : "recharges"), grade ? "mgid" : "rcid",
                        get(p, grade ? "mgid" : "rcid"));
                if (item == null) {
                    return answer("1", "商品不存在");
                }
                String orderid = "RB" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++seq);
                item.addProperty("orderid", orderid);
                item.addProperty("uid", uid);
                item.addProperty("granted", "0");
                orders.put(orderid, item);
                return data(obj("orderid", orderid));
            }
            case "weixinpay":
            case "zhifubaopay": return payOrder(orders.get(get(p, "orderid")), me);
            case "uploadoneFile":
            case "uploadmanyFile": {
                if (files.isEmpty()) {
                    return answer("1", "请选择文件");
                }
                JsonArray urls = new JsonArray();
                for (Map.Entry<String, byte[]> f : files) {
                    String ext = f.getKey().contains(".") ? f.getKey().substring(f.getKey().lastIndexOf('.')) : "";
                    String stored = "up" + (++seq) + ext.replaceAll("[^.A-Za-z0-9]", "");
                    uploads.put(stored, f.getValue());
                    urls.add(base + "/roadbridge/upload/" + stored);
                }
                return data(name.equals("uploadoneFile") ? urls.get(0) : urls);
            }
            default:
                return null;
        }
    }

    private static JsonObject register(Map<String, String> p) {
        String phone = get(p, "phone");
        String invite = get(p, "invitecode");
        JsonObject inviter = invite.isEmpty() ? null : find(users.values(), "invitationcode", invite);
        if (phone.isEmpty()) {
            return answer("1", "请输入手机号");
        } else if (find(users.values(), "phone", phone) != null) {
            return answer("1", "该手机号已注册");
        } else if (get(p, "code").isEmpty() || !get(p, "code").equals(codes.get(phone))) {
            return answer("1", "验证码错误");
        } else if (get(p, "password").isEmpty()) {
            return answer("1", "请输入密码");
        } else if (!invite.isEmpty() && inviter == null) {
            return answer("1", "邀请码不存在");
        }
        String uid = String.valueOf(++lastUid);
        users.put(uid, obj("uid", uid, "phone", phone, "password", get(p, "password"), "logintoken", "",
                "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "sex", "0",
                "icon", "/roadbridge/upload/avatar.png", "money", "0", "ismember", "0", "endtime", "",
                "invitationcode", "MM" + uid, "inviter", invite, "adtime", now()));
        codes.remove(phone);
        if (inviter != null) {
            addMoney(inviter, Integer.parseInt(s(seed, "invitereward")));
            addLedger(s(inviter, "uid"), "邀请好友奖励", s(seed, "invitereward"), "3");
        }
        return answer("0", "注册成功");
    }

    /** A route with its stations and projects; extra keys beyond rid, name, type, content as asked. */
    private static JsonObject route(JsonObject r, String... extra) {
        JsonObject d = pick(r, "rid", "name", "type", "content");
        for (String k : extra) {
            d.addProperty(k, s(r, k));
        }
        d.add("pointList", r.getAsJsonArray("pointList").deepCopy());
        return with(d, "projectsList", array(where(projects, x -> s(x, "rid").equals(s(r, "rid")), false,
                "pid", "name", "latitude", "longitude", "ishot", "content")));
    }

    private static JsonObject projectDetail(String pid, String uid) {
        JsonObject pr = find(projects, "pid", pid);
        if (pr == null) {
            return answer("1", "项目不存在");
        }
        JsonObject d = pick(pr, "pid", "rid", "name", "address", "content", "latitude", "longitude",
                "personname", "personphone");
        d.addProperty("ispay", paid(uid, pid, "") ? "1" : "0");
        boolean coll = !where(favourites, mine(uid).and(f -> s(f, "pid").equals(pid)), false).isEmpty();
        d.addProperty("iscoll", coll ? "1" : "0");
        List<JsonObject> list = where(plans, x -> s(x, "pid").equals(pid), false,
                "ppid", "title", "content", "content1", "price", "endtime");
        for (JsonObject x : list) {
            x.addProperty("personname", s(pr, "personname"));
            x.addProperty("personphone", s(pr, "personphone"));
            x.addProperty("ispay", paid(uid, pid, s(x, "ppid")) ? "1" : "0");
        }
        where(payments, mine(uid).and(x -> s(x, "pid").equals(pid)), false).forEach(x -> x.addProperty("seen", "1"));
        return data(with(d, "purchaseList", array(list)));
    }

    /** Paid for the contact of project pid (ppid "") or for its plan ppid. */
    private static boolean paid(String uid, String pid, String ppid) {
        return !where(payments, mine(uid).and(x -> s(x, "pid").equals(pid) && s(x, "ppid").equals(ppid)), false)
                .isEmpty();
    }

    /** Projects the user paid for (contact or a plan), latest payment first. */
    private static List<String> paidPids(String uid) {
        List<String> out = new ArrayList<>();
        for (JsonObject x : where(payments, mine(uid), true)) {
            if (!out.contains(s(x, "pid"))) {
                out.add(s(x, "pid"));
            }
        }
        return out;
    }

    /** Billing stand-in: grants an order once, and only after markPaid(orderid). */
    private static JsonObject payOrder(JsonObject o, JsonObject me) {
        if (o == null || !s(o, "uid").equals(s(me, "uid"))) {
            return answer("1", "订单不存在");
        } else if (!paidOrders.contains(s(o, "orderid"))) {
            return answer("1", "订单未支付");
        } else if (s(o, "granted").equals("1")) {
            return answer("0", "支付成功");
        }
        o.addProperty("granted", "1");
        if (o.has("rcid")) {
            addMoney(me, Integer.parseInt(s(o, "num")));
            addLedger(s(me, "uid"), "充值积分", s(o, "num"), "0");
        } else {
            // a running membership is extended, else it starts now ("yyyy-MM-dd HH:mm" sorts as text)
            String from = s(me, "endtime").compareTo(now()) > 0 ? s(me, "endtime") : now();
            me.addProperty("ismember", "1");
            int days = Integer.parseInt(s(o, "days"));
            me.addProperty("endtime", LocalDateTime.parse(from, TIME).plusDays(days).format(TIME));
        }
        return answer("0", "支付成功");
    }

    private static void addMoney(JsonObject u, int delta) {
        u.addProperty("money", String.valueOf(Integer.parseInt(s(u, "money")) + delta));
    }

    private static void addLedger(String uid, String title, String money, String type) {
        ledger.add(obj("uid", uid, "title", title, "money", money, "type", type, "adtime", now()));
    }

    // ---- helpers

    private static void ensure() {
        if (seed == null) {
            reset();
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String get(Map<String, String> p, String k) {
        return p.getOrDefault(k, "");
    }

    /** A member as a string, "" when missing (or o is null). */
    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static String abs(String base, String url) {
        return url.startsWith("/") ? base + url : url;
    }

    private static Predicate<JsonObject> mine(String uid) {
        return x -> s(x, "uid").equals(uid);
    }

    /** A fresh copy of a seed list. */
    private static List<JsonObject> copy(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) {
            seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject().deepCopy()));
        }
        return out;
    }

    /** The items passing test (newest, i.e. last, first if asked): copies of the keys given, else the items. */
    private static List<JsonObject> where(Iterable<JsonObject> items, Predicate<JsonObject> test, boolean newestFirst,
            String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (test.test(o)) {
                out.add(keys.length == 0 ? o : pick(o, keys));
            }
        }
        if (newestFirst) {
            Collections.reverse(out);
        }
        return out;
    }

    private static JsonObject find(Iterable<JsonObject> items, String key, String value) {
        List<JsonObject> hits = where(items, x -> s(x, key).equals(value), false);
        return hits.isEmpty() ? null : hits.get(0);
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject d = new JsonObject();
        for (String k : keys) {
            d.addProperty(k, s(src, k));
        }
        return d;
    }

    /** An object from key, value, key, value... */
    private static JsonObject obj(String... kv) {
        JsonObject d = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            d.addProperty(kv[i], kv[i + 1]);
        }
        return d;
    }

    /** result "0" with that dataobject. */
    private static JsonObject data(JsonElement d) {
        return with(answer("0", null), "dataobject", d);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        return arr;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject answer(String result, String note) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        r.addProperty("resultNote", note == null ? "成功" : note);
        return r;
    }

    /** result "0" with the whole list as dataList (an array, possibly empty). */
    private static JsonObject list(List<JsonObject> items) {
        return with(answer("0", null), "dataList", array(items));
    }

    /** result "0" with page nowPage (10 a page) and totalPage; dataList is left out when that page is empty. */
    private static JsonObject paged(List<JsonObject> items, Map<String, String> p) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(get(p, "nowPage").trim()));
        } catch (NumberFormatException e) {
            // first page
        }
        JsonObject r = answer("0", null);
        r.addProperty("totalPage", String.valueOf(Math.max(1, (items.size() + 9) / 10)));
        if ((page - 1) * 10 < items.size()) {
            r.add("dataList", array(items.subList((page - 1) * 10, Math.min(items.size(), page * 10))));
        }
        return r;
    }
}
