// Backend stand-in: the in-memory state (members, SMS codes, photos, orders, credits) and the answer of each endpoint.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ServerState {

    /** An answer: the envelope {result, msg, code, data} the app reads. */
    static final class Reply {
        final boolean result;
        final String msg, code;
        final Object data;
        /** The data's fields go at the top level of the envelope, beside result and msg (root beans). */
        boolean root;

        Reply(boolean result, String msg, String code, Object data) {
            this.result = result;
            this.msg = msg;
            this.code = code;
            this.data = data;
        }
    }

    static final class Member {
        String id, phone, openId, nickname = "", avatar = "";
        int credits, used;
        long deleteAt, vipEnd;
    }

    static final class Photo {
        String pmId, memberId, specId, srcKey, token, genId = "";
        int width, height;
        final Map<String, String[]> made = new LinkedHashMap<>();
    }

    static final class Order {
        String orderId, memberId, kind, pmId, productId, price, payType = "", status = "1", addTime, rechargeKey;
        final List<String> colorIds = new ArrayList<>();
        boolean deleted;
    }

    private static final long DELETE_DELAY = 3 * 24 * 3600;

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> anonymousUses = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<String, Photo> photos = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> lockedFiles = new HashSet<>();
    /** Upload key -> token handed out by Image_Ocr/getImageUploadParam (the cut-out service). */
    private final Map<String, String> segTokens = new HashMap<>();
    private int nextId = 10001;

    ServerState(JsonObject data) {
        this.data = data;
        JsonArray banners = data.getAsJsonArray("banners");
        for (int i = 0; i < banners.size(); i++) {
            Color c = PhotoMaker.color(banners.get(i).getAsJsonObject().get("color").getAsString());
            files.put("banner/" + i + ".png", PhotoMaker.encode(PhotoMaker.solid(690, 280, c), "png"));
        }
        files.put(data.getAsJsonObject("discover").get("service_53").getAsString(),
                data.get("service_page").getAsString().getBytes(StandardCharsets.UTF_8));
        for (int i = 1; i <= data.get("avatars").getAsInt(); i++) {
            Color c = Color.getHSBColor(i / 16f, 0.5f, 0.9f);
            files.put("avatar/avatar_" + i + ".png", PhotoMaker.encode(PhotoMaker.solid(96, 96, c), "png"));
        }
    }

    // ---- for test code (and the server console) ----

    /** The last SMS code sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Lets a member's pending account deletion fall due now (the stand-in waits its real days otherwise). */
    public synchronized void dueDeletion(String memberId) {
        Member m = members.get(memberId);
        if (m != null && m.deleteAt > 0) m.deleteAt = now();
    }

    /**
     * Marks an order paid, the one thing the stand-in never does by itself: a photo order's HD
     * files open, a credit purchase adds its uses to the member, a VIP plan its days.
     */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || "2".equals(order.status)) return;
        order.status = "2";
        if ("recharge".equals(order.kind)) {
            members.get(order.memberId).credits += recharge(order.rechargeKey).get("count").getAsInt();
        } else if ("vip".equals(order.kind)) {
            Member m = members.get(order.memberId);
            m.vipEnd = Math.max(m.vipEnd, now()) + vipPlan(order.rechargeKey).get("days").getAsLong() * 24 * 3600;
        } else {
            for (String colorId : order.colorIds) {
                String[] made = photos.get(order.pmId).made.get(colorId);
                if (made != null) lockedFiles.remove(made[1]);
            }
        }
    }

    /**
     * Publishes a newer app version: the version list then offers it, with an APK the stand-in
     * makes (a small zip) under /files/app/.
     */
    public synchronized void publishVersion(int build, String versionStr, String updateFlag, String changeLog) {
        String key = "app/quickidphoto_" + versionStr + ".apk";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.briretra.quickidphoto\" android:versionCode=\"" + build
                    + "\" android:versionName=\"" + versionStr + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[32 * 1024]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put(key, bytes.toByteArray());
        JsonObject latest = new JsonObject();
        latest.addProperty("build", build);
        latest.addProperty("version_str", versionStr);
        latest.addProperty("update_flag", updateFlag);
        latest.addProperty("change_log", changeLog);
        latest.addProperty("url", key);
        data.add("latest_version", latest);
    }

    /** The ids of a member's orders, oldest first. */
    public synchronized List<String> orderIds(String memberId) {
        List<String> ids = new ArrayList<>();
        for (Order o : orders.values()) if (o.memberId.equals(memberId)) ids.add(o.orderId);
        return ids;
    }

    // ---- files ----

    /** A stored file, or null when it is missing or still locked (HD photo of an unpaid order). */
    synchronized byte[] file(String key) {
        return lockedFiles.contains(key) ? null : files.get(key);
    }

    /** Qiniu-style form upload: the token must be one handed out for exactly this key. */
    synchronized Map<String, Object> upload(String token, String key, byte[] bytes) {
        // An upload is accepted only with a token this class handed out for that key, unlike
        // Qiniu, which verifies a signed upload policy.
        boolean known = token.equals(segTokens.get(key));
        for (Photo p : photos.values()) known |= p.token.equals(token) && p.srcKey.equals(key);
        if (!known || bytes == null) return null;
        files.put(key, bytes);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("key", key);
        // The hash is the hex of Java's Arrays.hashCode of the bytes, unlike Qiniu, which answers
        // the file's qetag, a SHA-1 based digest in URL-safe Base64.
        json.put("hash", Integer.toHexString(java.util.Arrays.hashCode(bytes)));
        return json;
    }

    /** Aliyun OSS PutObject: keeps the object (under oss/bucket/key) and answers its ETag (MD5 hex). */
    synchronized String putObject(String bucketAndKey, byte[] bytes) {
        files.put("oss/" + bucketAndKey, bytes);
        try {
            StringBuilder etag = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) etag.append(String.format("%02X", b));
            return etag.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- endpoints ----

    synchronized Reply handle(String path, Map<String, String> p, String host) {
        switch (path) {
            case "initialize/initializekpzjz": return discover(host);
            case "initialize/advertisementcontrollerbak": return ok(new ArrayList<>());
            case "carousel/banner_list": return banners(host);
            case "home/index/updateversion": return version(p, host);
            case "photo_specs/phototype": return ok(data.get("categories"));
            case "photo_specs/getphototypedata": return specList(p.get("type_id"));
            case "photo_specs/getphotospecs": return spec(p.get("spec_id"));
            case "photo_make/getimageuploadparam": return uploadParam(p);
            case "photo_make/make": return make(p, host, true);
            case "photo_make/changecolor":
            case "photo_make/beauty":
            case "photo_make/rmeyeglasses":
            case "photo_make/gazeredirect": return make(p, host, false);
            case "photo_order/unifiedorder": return menu(p);
            case "photo_order/payment": return photoPayment(p);
            case "photo_order/getorderdetail": return orderDetail(p, host);
            case "photo_order/queryorder": return queryOrder(p);
            case "photo_order/myorder": return myOrders(p, host);
            case "photo_order/deleteorder": return deleteOrder(p);
            case "recharge/getrechargeinfo": return rechargeInfo();
            case "recharge/payment": return rechargePayment(p);
            case "message/getmsgcode":
            case "message/bindphone": return sendCode(p.get("key"));
            case "message/verifycode": return verifyCode(p);
            case "member/login": return login(p);
            case "userprofile/personalinformation": return profile(p.get("member_id"));
            case "userprofile/bindphone": return bindPhone(p);
            case "userprofile/savepic": return saveAvatar(p, host);
            case "home/sys/sysavatar": return avatars(p, host);
            case "cancellation/iscancelling": return cancelState(p.get("member_id"), false);
            case "cancellation/inicancelling": return cancelState(p.get("member_id"), true);
            case "cancellation/recallcancellation": return recall(p.get("member_id"));
            case "vip/getviprechargeinfo": return vipInfo();
            case "vip/payment": return vipPayment(p);
            case "image_ocr/getimageuploadparam": return segUploadParam();
            case "image_ocr/saveimage": return segSaved(p, host);
            case "image_ocr/imageseg": return imageSeg(p.get("imageUrl"), host);
            default: return null;
        }
    }

    /** The app config; its customer-service web chat is a page of this server. */
    private Reply discover(String host) {
        JsonObject discover = data.getAsJsonObject("discover").deepCopy();
        discover.addProperty("service_53", host + "/files/" + discover.get("service_53").getAsString());
        return ok(discover);
    }

    private Reply banners(String host) {
        List<Object> list = new ArrayList<>();
        JsonArray banners = data.getAsJsonArray("banners");
        for (int i = 0; i < banners.size(); i++) {
            JsonObject b = banners.get(i).getAsJsonObject().deepCopy();
            b.remove("color");
            b.addProperty("url", host + "/files/banner/" + i + ".png");
            list.add(b);
        }
        return ok(list);
    }

    private Reply version(Map<String, String> p, String host) {
        JsonObject latest = data.getAsJsonObject("latest_version");
        if (parseInt(p.get("build")) >= latest.get("build").getAsInt()) {
            return fail("", "当前已是最新版本");
        }
        JsonObject offered = latest.deepCopy();
        offered.addProperty("url", host + "/files/" + latest.get("url").getAsString());
        List<Object> list = new ArrayList<>();
        list.add(offered);
        return ok(list);
    }

    private Reply specList(String typeId) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("specs")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("type_id").getAsString().equals(typeId)) list.add(specBean(s, false));
        }
        return list.isEmpty() ? fail("", "没有该分类的尺寸") : ok(Map.of("list", list));
    }

    private Reply spec(String specId) {
        JsonObject s = findSpec(specId);
        return s == null ? fail("", "尺寸不存在") : ok(specBean(s, true));
    }

    private Map<String, Object> specBean(JsonObject s, boolean withColors) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String k : new String[]{"type_id", "spec_id", "name", "size_mm", "size_px", "size_rg", "dpi", "is_hot"}) {
            bean.put(k, s.get(k).getAsString());
        }
        if (withColors) {
            bean.put("supply", "");
            bean.put("extend", "");
            List<Object> colors = new ArrayList<>();
            for (JsonElement id : s.getAsJsonArray("colors")) colors.add(findColor(id.getAsString()));
            bean.put("color", colors);
        }
        return bean;
    }

    private Reply uploadParam(Map<String, String> p) {
        JsonObject spec = findSpec(p.get("spec_id"));
        if (spec == null) return fail("", "尺寸不存在");
        Photo photo = new Photo();
        photo.pmId = "PM" + (nextId++);
        photo.memberId = p.getOrDefault("member_id", "-1");
        photo.specId = p.get("spec_id");
        photo.srcKey = "src/" + photo.pmId + ".jpg";
        photo.token = token();
        photos.put(photo.pmId, photo);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", photo.token);
        bean.put("src_key", photo.srcKey);
        bean.put("name", photo.srcKey);
        bean.put("pm_id", photo.pmId);
        return ok(bean);
    }

    /**
     * Photo_Make/make (first) and the re-makes of a photo (background colour, beauty tools): the
     * check of the uploaded photo, then one free use or credit, then the pictures.
     */
    private Reply make(Map<String, String> p, String host, boolean first) {
        Photo photo = photos.get(p.get("pm_id"));
        String memberId = p.getOrDefault("member_id", "-1");
        if (photo == null || !photo.memberId.equals(memberId)) return fail("", "照片不存在");
        if (first) {
            int[] size = "1".equals(p.get("is_customize"))
                    ? new int[]{parseInt(p.get("sd_width")), parseInt(p.get("sd_height"))}
                    : pixels(findSpec(photo.specId).get("size_px").getAsString());
            photo.width = size[0];
            photo.height = size[1];
        } else if (photo.made.isEmpty()) {
            return fail("", "请先制作证件照");
        }
        BufferedImage src = PhotoMaker.read(files.get(photo.srcKey));
        String check = src == null ? "无法识别上传的照片，请换一张照片"
                : photo.width <= 0 || photo.height <= 0 ? "尺寸不正确"
                : src.getWidth() < photo.width || src.getHeight() < photo.height
                ? "照片分辨率过低，至少需要" + photo.width + "x" + photo.height + "像素" : "";
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("check_fail_msg", check);
        info.put("pm_id", photo.pmId);
        if (check.isEmpty()) {
            if (!takeUse(memberId)) return fail("20010", "免费制作次数已用完，请购买次数");
            photo.genId = "MT" + (nextId++);
            String colorId = p.getOrDefault("color_id", "1");
            Color start = PhotoMaker.color(p.get("back_color")), end = null;
            JsonObject color = findColor(colorId);
            if (color != null && !color.get("end_color").getAsString().isEmpty()) {
                start = PhotoMaker.color(color.get("start_color").getAsString());
                end = PhotoMaker.color(color.get("end_color").getAsString());
            }
            String[] keys = render(photo, src, colorId, start == null ? Color.WHITE : start, end);
            info.put("sd_photo", host + "/files/" + keys[0]);
            info.put("hd_photo", host + "/files/" + keys[1]);
            info.put("typesetting_photo", host + "/files/" + keys[2]);
        } else {
            info.put("sd_photo", "");
            info.put("hd_photo", "");
            info.put("typesetting_photo", "");
        }
        info.put("mt_generate_id", photo.genId);
        return ok(info);
    }

    /**
     * Single photo, HD photo (locked until paid) and print sheet of one colour, each a JPEG named by
     * the colour: the upload's cut-out over that colour.
     */
    private String[] render(Photo photo, BufferedImage src, String colorId, Color start, Color end) {
        BufferedImage single = PhotoMaker.render(PhotoMaker.cutOut(src), photo.width, photo.height, start, end);
        String base = "made/" + photo.pmId + "_" + photo.genId + "_" + colorId;
        String[] keys = {base + "_sd.jpg", base + "_hd.jpg", base + "_sheet.jpg"};
        byte[] jpeg = PhotoMaker.encode(single, "jpg");
        files.put(keys[0], jpeg);
        files.put(keys[1], jpeg);
        files.put(keys[2], PhotoMaker.encode(PhotoMaker.sheet(single), "jpg"));
        lockedFiles.add(keys[1]);
        photo.made.put(colorId, keys);
        return keys;
    }

    private boolean takeUse(String memberId) {
        Member m = members.get(memberId);
        int free = data.get("free_makes").getAsInt();
        int used = m != null ? m.used : anonymousUses.getOrDefault(memberId, 0);
        if (used < free) {
            if (m != null) m.used++;
            else anonymousUses.put(memberId, used + 1);
            return true;
        }
        if (m != null && m.credits > 0) {
            m.credits--;
            return true;
        }
        return false;
    }

    /** The packages; a one-colour package holds the photo's own colour (color_id), the others every colour. */
    private Reply menu(Map<String, String> p) {
        List<Object> menu = new ArrayList<>();
        List<Object> colors = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("colors")) colors.add(c);
        JsonObject own = findColor(p.getOrDefault("color_id", ""));
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            for (String k : new String[]{"product_id", "text", "price", "name", "title"}) {
                item.put(k, product.get(k).getAsString());
            }
            item.put("color", product.get("colors").getAsInt() == 1 && own != null ? Collections.singletonList(own) : colors);
            menu.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("optionMenu", menu);
        bean.put("payWay", data.get("pay_ways"));
        bean.put("tip", "支付后可保存高清电子照和排版照");
        return ok(bean);
    }

    /** A new photo order (unpaid) for the made photo, or the pay data of an existing order. */
    private Reply photoPayment(Map<String, String> p) {
        String memberId = p.getOrDefault("member_id", "-1");
        Order order;
        if (p.containsKey("order_id")) {
            order = orders.get(p.get("order_id"));
            if (order == null || order.deleted || !order.memberId.equals(memberId)) return fail("", "订单不存在");
        } else {
            Photo photo = photos.get(p.get("pm_id"));
            JsonObject product = findProduct(p.get("product_id"));
            if (photo == null || photo.made.isEmpty() || !photo.genId.equals(p.get("mt_generate_id"))) {
                return fail("", "照片不存在");
            }
            if (product == null) return fail("", "套餐不存在");
            order = newOrder(memberId, "photo", product.get("price").getAsString());
            order.pmId = photo.pmId;
            order.productId = product.get("product_id").getAsString();
            for (String id : p.getOrDefault("color_ids", "").split(",")) {
                if (!id.trim().isEmpty() && findColor(id.trim()) != null) order.colorIds.add(id.trim());
            }
            if (order.colorIds.size() < product.get("colors").getAsInt()) {
                orders.remove(order.orderId);
                return fail("", "请至少选择" + product.get("colors").getAsInt() + "种背景色");
            }
            BufferedImage src = PhotoMaker.read(files.get(photo.srcKey));
            for (String colorId : order.colorIds) {
                if (!photo.made.containsKey(colorId)) {
                    JsonObject c = findColor(colorId);
                    String endHex = c.get("end_color").getAsString();
                    render(photo, src, colorId, PhotoMaker.color(c.get("start_color").getAsString()),
                            endHex.isEmpty() ? null : PhotoMaker.color(endHex));
                }
            }
        }
        order.payType = p.getOrDefault("pay_type", "");
        return ok(payData(order));
    }

    private Map<String, Object> payData(Order order) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("order_id", order.orderId);
        bean.put("alipay", "out_trade_no=" + order.orderId + "&total_amount=" + order.price);
        bean.put("appId", "");
        bean.put("nonce", token().substring(0, 16));
        bean.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        bean.put("package", "prepay_id=" + order.orderId);
        bean.put("sign", "");
        return bean;
    }

    private Reply orderDetail(Map<String, String> p, String host) {
        Order order = memberOrder(p);
        if (order == null || order.kind.equals("recharge")) return fail("", "订单不存在");
        JsonObject spec = findSpec(photos.get(order.pmId).specId);
        JsonObject product = findProduct(order.productId);
        Map<String, Object> bean = orderItem(order, host);
        bean.put("product_id", order.productId);
        bean.put("price", order.price);
        bean.put("pay_type", order.payType);
        bean.put("add_time", order.addTime);
        bean.put("update_time", order.addTime);
        bean.put("spec_size", spec.get("size_mm").getAsString());
        bean.put("title", product.get("title").getAsString());
        bean.put("product", product.get("name").getAsString());
        return ok(bean);
    }

    private Map<String, Object> orderItem(Order order, String host) {
        Photo photo = photos.get(order.pmId);
        boolean paid = "2".equals(order.status);
        List<Object> details = new ArrayList<>();
        for (String colorId : order.colorIds) {
            String[] keys = photo.made.get(colorId);
            JsonObject c = findColor(colorId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sd_photo", host + "/files/" + keys[0]);
            d.put("hd_photo", paid ? host + "/files/" + keys[1] : "");
            d.put("typesetting_photo", paid ? host + "/files/" + keys[2] : "");
            d.put("color_id", colorId);
            d.put("start_color", c.get("start_color").getAsString());
            d.put("end_color", c.get("end_color").getAsString());
            d.put("type", c.get("type").getAsString());
            details.add(d);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("order_id", order.orderId);
        bean.put("order_no", "NO" + order.orderId);
        bean.put("member_id", order.memberId);
        bean.put("pm_id", order.pmId);
        bean.put("status", order.status);
        bean.put("statusTxt", statusText(order));
        bean.put("spec_name", findSpec(photo.specId).get("name").getAsString());
        bean.put("sd_photo", details.isEmpty() ? "" : ((Map<?, ?>) details.get(0)).get("sd_photo"));
        bean.put("photo_detail", details);
        return bean;
    }

    private Reply queryOrder(Map<String, String> p) {
        Order order = memberOrder(p);
        if (order == null) return fail("", "订单不存在");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("status", order.status);
        bean.put("statusTxt", statusText(order));
        return ok(bean);
    }

    private Reply myOrders(Map<String, String> p, String host) {
        List<Object> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.memberId.equals(p.get("member_id")) && !o.deleted && o.kind.equals("photo")) list.add(orderItem(o, host));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("page_count", 1);
        bean.put("list", list);
        return ok(bean);
    }

    private Reply deleteOrder(Map<String, String> p) {
        Order order = memberOrder(p);
        if (order == null) return fail("", "订单不存在");
        order.deleted = true;
        return ok(new LinkedHashMap<>(), "删除成功");
    }

    private Reply rechargeInfo() {
        List<Object> menu = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("recharge")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("count");
            menu.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("optionMenu", menu);
        bean.put("payWay", data.get("pay_ways"));
        return ok(bean);
    }

    private Reply rechargePayment(Map<String, String> p) {
        Member m = members.get(p.get("member_id"));
        JsonObject item = recharge(p.get("key"));
        if (m == null) return fail("", "请先登录");
        if (item == null) return fail("", "套餐不存在");
        Order order = newOrder(m.id, "recharge", item.get("discount_price").getAsString());
        order.rechargeKey = p.get("key");
        order.payType = p.getOrDefault("pay_type", "");
        return ok(payData(order));
    }

    private Reply segUploadParam() {
        Map<String, Object> bean = new LinkedHashMap<>();
        String key = "seg/SG" + (nextId++) + ".jpg";
        segTokens.put(key, token());
        bean.put("token", segTokens.get(key));
        bean.put("name", key);
        return ok(bean);
    }

    /** Image_Ocr/saveImage: the address of an uploaded picture of the cut-out service. */
    private Reply segSaved(Map<String, String> p, String host) {
        String key = p.get("name");
        if (key == null || !segTokens.containsKey(key) || !files.containsKey(key)) return fail("", "图片不存在");
        return ok(Map.of("imageUrl", host + "/files/" + key));
    }

    /** Image_Ocr/ImageSeg: the cut-out of an uploaded picture as base64 PNG. */
    private Reply imageSeg(String imageUrl, String host) {
        String prefix = host + "/files/";
        String key = imageUrl == null || !imageUrl.startsWith(prefix) ? null : imageUrl.substring(prefix.length());
        BufferedImage src = key == null || !segTokens.containsKey(key) ? null : PhotoMaker.read(files.get(key));
        if (src == null) return fail("", "抠图失败");
        return ok(Map.of("foreground", Base64.getEncoder().encodeToString(PhotoMaker.encode(PhotoMaker.cutOut(src), "png"))));
    }

    /** vip/getVipRechargeInfo: a root bean (plans, privileges and pay ways beside result and msg). */
    private Reply vipInfo() {
        JsonObject vip = data.getAsJsonObject("vip").deepCopy();
        for (JsonElement plan : vip.getAsJsonArray("vipOptionMenu")) plan.getAsJsonObject().remove("days");
        vip.add("payRechargeWay", data.get("pay_ways"));
        Reply reply = ok(vip);
        reply.root = true;
        return reply;
    }

    private Reply vipPayment(Map<String, String> p) {
        Member m = members.get(p.get("member_id"));
        JsonObject plan = vipPlan(p.get("package_key"));
        if (m == null) return fail("", "请先登录");
        if (plan == null) return fail("", "套餐不存在");
        Order order = newOrder(m.id, "vip", plan.get("discount_price").getAsString());
        order.rechargeKey = p.get("package_key");
        order.payType = p.getOrDefault("pay_type", "");
        return ok(payData(order));
    }

    /** The stand-in SMS gateway: a 4-digit code for the phone inside the key, shown on the console. */
    private Reply sendCode(String key) {
        String phone = phoneOfKey(key);
        if (phone == null) return fail("", "手机号码不正确");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in SMS] code for " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    private Reply verifyCode(Map<String, String> p) {
        String phone = phoneOfKey(p.get("key"));
        if (phone == null || p.get("code") == null || !p.get("code").equals(smsCodes.get(phone))) {
            return fail("", "验证码错误");
        }
        smsCodes.remove(phone);
        verifiedPhones.add(phone);
        return ok(null, "验证成功");
    }

    private Reply login(Map<String, String> p) {
        Member m;
        if ("1".equals(p.get("isOpenId"))) {
            String openId = p.get("key");
            if (openId == null || openId.isEmpty()) return fail("", "登录失败");
            m = find(x -> openId.equals(x.openId));
            if (m == null) {
                m = newMember();
                m.openId = openId;
                m.nickname = p.getOrDefault("nickname", "");
                m.avatar = p.getOrDefault("avatar", "");
            }
        } else {
            String phone = decodeBase64(p.get("key"));
            if (phone == null || !verifiedPhones.remove(phone)) return fail("", "请先验证手机号码");
            m = find(x -> phone.equals(x.phone));
            if (m == null) {
                m = newMember();
                m.phone = phone;
                m.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            }
        }
        return ok(user(m), "登录成功");
    }

    private Reply profile(String memberId) {
        Member m = members.get(memberId);
        if (m == null) return fail("01", "用户不存在");
        if (m.deleteAt > 0 && now() >= m.deleteAt) return new Reply(false, "账号已注销", "02", String.valueOf(m.deleteAt));
        return ok(user(m));
    }

    private Reply bindPhone(Map<String, String> p) {
        Member m = members.get(p.get("member_id"));
        String phone = decodeBase64(p.get("key"));
        if (m == null) return fail("01", "用户不存在");
        if (phone == null || !verifiedPhones.remove(phone)) return fail("", "请先验证手机号码");
        if (find(x -> phone.equals(x.phone) && x != m) != null) return fail("", "该手机号已绑定其他账号");
        m.phone = phone;
        return ok(null, "绑定成功");
    }

    private Reply saveAvatar(Map<String, String> p, String host) {
        Member m = members.get(p.get("member_id"));
        String name = p.get("name");
        if (m == null) return fail("01", "用户不存在");
        if (name == null || !files.containsKey("avatar/" + name)) return fail("", "头像不存在");
        m.avatar = host + "/files/avatar/" + name;
        return ok(null, "头像已更换");
    }

    private Reply avatars(Map<String, String> p, String host) {
        int count = data.get("avatars").getAsInt(), page = parseInt(p.get("page"));
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= count && page <= 0; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("avatar", "avatar_" + i + ".png");
            list.add(a);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        bean.put("imageUrl", host + "/files/avatar/");
        bean.put("page_count", 1);
        return ok(bean);
    }

    /** "00" deletion pending (data: its time in seconds), "02" deleted, "01" none. */
    private Reply cancelState(String memberId, boolean request) {
        Member m = members.get(memberId);
        if (m == null) return fail("01", "用户不存在");
        if (request && m.deleteAt == 0) m.deleteAt = now() + DELETE_DELAY;
        if (m.deleteAt == 0) return new Reply(true, "未申请注销", "01", null);
        String time = String.valueOf(m.deleteAt);
        return now() >= m.deleteAt ? new Reply(true, "账号已注销", "02", time)
                : new Reply(true, "账号将于注销时间后删除", "00", time);
    }

    private Reply recall(String memberId) {
        Member m = members.get(memberId);
        if (m == null || m.deleteAt == 0) return fail("", "没有待撤销的注销申请");
        m.deleteAt = 0;
        return ok(null, "已撤销注销");
    }

    // ---- helpers ----

    private Map<String, Object> user(Member m) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", m.id);
        bean.put("nickname", m.nickname);
        bean.put("avatar", m.avatar);
        bean.put("mobile", m.phone == null ? "" : m.phone);
        bean.put("horizonId", "QP" + m.id);
        bean.put("currency", String.valueOf(m.credits));
        bean.put("vipStatus", m.vipEnd > now() ? "3" : "0");
        bean.put("vipInfo", Map.of("end_time", String.valueOf(m.vipEnd)));
        return bean;
    }

    private Member newMember() {
        Member m = new Member();
        m.id = String.valueOf(nextId++);
        members.put(m.id, m);
        return m;
    }

    private Member find(java.util.function.Predicate<Member> test) {
        for (Member m : members.values()) {
            if (test.test(m) && (m.deleteAt == 0 || now() < m.deleteAt)) return m;
        }
        return null;
    }

    private Order newOrder(String memberId, String kind, String price) {
        Order order = new Order();
        order.orderId = String.valueOf(nextId++);
        order.memberId = memberId;
        order.kind = kind;
        order.price = price;
        order.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        orders.put(order.orderId, order);
        return order;
    }

    private Order memberOrder(Map<String, String> p) {
        Order order = orders.get(p.get("order_id"));
        return order == null || order.deleted || !order.memberId.equals(p.get("member_id")) ? null : order;
    }

    private static String statusText(Order order) {
        return "2".equals(order.status) ? "已支付" : "待支付";
    }

    private JsonObject findSpec(String specId) {
        return findIn("specs", "spec_id", specId);
    }

    private JsonObject findColor(String colorId) {
        return findIn("colors", "color_id", colorId);
    }

    private JsonObject findProduct(String productId) {
        return findIn("products", "product_id", productId);
    }

    private JsonObject recharge(String key) {
        return findIn("recharge", "key", key);
    }

    private JsonObject vipPlan(String key) {
        for (JsonElement e : data.getAsJsonObject("vip").getAsJsonArray("vipOptionMenu")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findIn(String list, String idName, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(idName).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The phone inside an SMS key: 4 salt characters, then Base64 of 10 zeros + 16 check characters + phone. */
    private static String phoneOfKey(String key) {
        String plain = key == null || key.length() <= 4 ? null : decodeBase64(key.substring(4));
        return plain == null || plain.length() <= 26 ? null : plain.substring(26);
    }

    private static String decodeBase64(String text) {
        try {
            return text == null ? null : new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int[] pixels(String size) {
        String[] wh = size.split("x");
        return wh.length == 2 ? new int[]{parseInt(wh[0]), parseInt(wh[1])} : new int[]{0, 0};
    }

    private static int parseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Reply ok(Object data) {
        return ok(data, "success");
    }

    private static Reply ok(Object data, String msg) {
        return new Reply(true, msg, "200", data);
    }

    private static Reply fail(String code, String msg) {
        return new Reply(false, msg, code, null);
    }

    static JsonObject load(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }
}
