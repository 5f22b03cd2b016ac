// Backend stand-in for the app's server (a small working replacement, in memory), not the real service.
// Api: the in-memory state (customers, tokens, libraries, wish lists, reviews, goals, bookmarks, subscriptions)
// and one handler per /MobileApi path the app calls (see shared/notes/inv-data-api.md §1.1).
package com.elsavik.backend;

import static com.elsavik.backend.Js.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Collator;
import java.time.*;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Api {
    static final class Customer {
        String id, guid, email, name, salt, hash, avatarMime;
        byte[] avatar;
        int avatarVersion;
        long birth, dailyGoal;
        boolean guest, confirmed;
        final LinkedHashMap<String, Long> library = new LinkedHashMap<>(), wishlist = new LinkedHashMap<>();
        final Set<String> favourites = new LinkedHashSet<>(), follows = new LinkedHashSet<>();
        final List<long[]> goalLogs = new ArrayList<>(); // {start, end, duration}
        final List<String> goalLogProducts = new ArrayList<>();
        final List<JsonObject> bookmarks = new ArrayList<>();
        final Map<String, JsonObject> status = new HashMap<>(); // productId -> {chapterId, percent}
        final Set<String> playDevices = new LinkedHashSet<>(); // appInstanceIds that were given product tokens
    }
    static final class Session { final String token, device; final Customer customer; boolean valid = true;
        Session(String t, Customer c, String d) { token = t; customer = c; device = d; } }
    static final class Review { String id, productId, customerId, customerName, title, text; int rating; long writtenOn; final Map<String, Boolean> votes = new HashMap<>(); }
    static final class Subscription { String id, customerId, planId, paymentStatus, purchaseStatus, store = "GooglePlay", purchaseToken; long created, start, end; }
    record Call(JsonObject body, String token) {}

    final Catalogue cat;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Call, JsonElement>> routes = new HashMap<>();
    private final Map<String, Customer> customers = new LinkedHashMap<>(), byEmail = new HashMap<>(), guests = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private final Set<String> paidPurchaseTokens = new HashSet<>();
    private final Map<String, String> usedPurchaseTokens = new HashMap<>(), emailCodes = new HashMap<>(), lastEmailLink = new HashMap<>();
    private int nextId = 1000, systemActions;

    Api(Catalogue cat) {
        this.cat = cat;
        for (JsonElement e : arr(cat.data, "reviews")) {
            JsonObject r = e.getAsJsonObject();
            Review v = new Review();
            v.id = "rv-" + (++nextId); v.productId = str(r, "productId"); v.customerId = "seed-" + str(r, "customerName"); v.customerName = str(r, "customerName");
            v.title = str(r, "title"); v.text = str(r, "reviewText"); v.rating = (int) num(r, "rating", 5);
            v.writtenOn = LocalDate.parse(str(r, "writtenOn")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            reviews.add(v);
        }
        String u = "/mobileapi/", c = u + "customer/", p = u + "product/", l = u + "libraryproduct/", h = u + "home/", s = u + "customersubscription/";
        route(u + "getguesttoken", this::guestToken); route(c + "login", this::login); route(c + "register", this::register);
        route(c + "getcustomerinfo", x -> user(member(x))); route(c + "externalauthorization", this::external);
        route(c + "passwordrecovery", this::recovery); route(c + "setcustomerinfo", this::setInfo); route(c + "changepassword", this::changePassword);
        route(c + "changecustomeravatar", this::avatar); route(c + "emailconfirmationrequest", this::emailConfirmation);
        route(u + "subscriptionplan/getsubscriptionplanlist", this::plans); route(s + "subscribeprocessrequest", this::subscribeRequest);
        route(s + "subscribeprocessresponse", this::subscribeResponse); route(s + "checkgooglereceipts", this::receipts); route(c + "purchasedplanlist", this::purchased);
        route(h + "listsmetadata", this::lists); route(h + "listcontent", this::listContent); route(h + "listbanners", x -> obj("banners", banners(null)));
        route(u + "category/getcategories", x -> obj("categories", cat.categoryTree(arr(cat.data, "categories"), favs(anyone(x)))));
        route(c + "getcustomerfavoritecategorylist", this::favouriteList);
        route(c + "addcategorytofavoritecategories", x -> favourite(x, true)); route(c + "deletecategoryfromfavoritecategories", x -> favourite(x, false));
        route(u + "search/search", this::search); route(u + "search/searchautocomplete", this::autocomplete);
        route(p + "getproductbyid", x -> product(productId(x.body), anyone(x))); route(p + "getproductbyurl", this::productByUrl);
        route(p + "getproductcontentsbyid", this::contents); route(p + "getrelatedproductbyid", this::related);
        route(p + "addproductreviews", this::addReview); route(p + "getproductreviewsbyid", this::reviews); route(p + "setproductreviewhelpfulness", this::helpful);
        route(c + "getcustomerwishlist", x -> shelf(x, member(x).wishlist, null)); route(p + "addtowishlist", x -> wish(x, true)); route(p + "deletefromwishlist", x -> wish(x, false));
        route(c + "addauthoritytofollowing", x -> follow(x, true)); route(c + "deleteauthorityfromfollowing", x -> follow(x, false));
        route(p + "getproducttoken", this::productToken);
        route(l + "getcustomerlibrary", x -> shelf(x, member(x).library, null)); route(l + "librarysearch", x -> shelf(x, member(x).library, str(x.body, "keywords")));
        route(l + "addtolibrary", this::addToLibrary); route(l + "deletefromlibrary", this::deleteFromLibrary);
        route(u + "logger/logaudiobookmark", this::logBookmark); route(l + "deleteproductbookmark", this::deleteBookmark); route(l + "getallcustomerproductaudiobookmarks", this::bookmarks);
        route(c + "getcustomercurrentdaygoal", x -> { Customer k = customer(x); ZoneId z = zone(x); return obj("goals", List.of(goalDay(k, LocalDate.now(z), z))); });
        route(c + "getcustomergoalreport", this::goalReport); route(c + "setcustomergoal", this::setGoal); route(u + "logger/logcustomergoal", this::logGoal);
        route(u + "iching/getichingresult", this::iching);
        route(c + "changelanguage", this::language); route(c + "customer/changelanguage", this::language); route(c + "changetimezone", this::timeZone);
        route(u + "faq", this::faq); route(u + "common/checkappupdate", x -> obj("forceUpdate", false, "latestVersion", str(cat.data.getAsJsonObject("appVersion"), "latestVersion")));
        route(u + "common/socialmediaaccounts", x -> cat.data.getAsJsonObject("social").deepCopy());
        route(u + "pushnotification/notificationregister", x -> { device(x).addProperty("firebaseToken", need(x.body, "token")); return obj("result", "registered"); });
        route(u + "common/getbyurl", this::byUrl); route(u + "logger/logsystemactions", x -> obj("result", systemActions += arr(x.body, "systemActionMobileApiModels").size()));
        route(u + "logger/logproductstatus", this::productStatus);
    }

    private void route(String path, Function<Call, JsonElement> f) { routes.put(path, f); }

    /** Runs the handler of a normalised, lower-case path; null when no such path. */
    synchronized JsonElement call(String path, JsonObject body, String authorization) {
        Function<Call, JsonElement> f = routes.get(path);
        if (f == null) return null;
        String token = authorization == null ? "" : authorization.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        return f.apply(new Call(body, token));
    }

    // ---- sessions -------------------------------------------------------------------------------------------

    private Customer anyone(Call x) { Session s = sessions.get(x.token); return s != null && s.valid ? s.customer : null; }
    private Customer customer(Call x) { Customer c = anyone(x); if (c == null) throw err(401, 1027, "The token is unknown or expired"); return c; }
    private Customer member(Call x) { Customer c = customer(x); if (c.guest) throw err(403, 1006, "Sign in to use this"); return c; }

    private JsonObject newSession(Customer c, JsonObject body) {
        String token = hex(24);
        sessions.put(token, new Session(token, c, Objects.requireNonNullElse(str(body, "appInstanceId"), "")));
        return obj("token", token, "customerGuid", c.guid, "customerId", c.id);
    }

    private Customer newCustomer(boolean guest) {
        Customer c = new Customer();
        c.id = String.valueOf(++nextId); c.guid = UUID.randomUUID().toString(); c.guest = guest;
        customers.put(c.id, c);
        return c;
    }

    private String hex(int bytes) { byte[] b = new byte[bytes]; random.nextBytes(b); return HexFormat.of().formatHex(b); }

    private static String hash(String salt, String password) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8))); }
        catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private JsonObject device(Call x) { return devices.computeIfAbsent(need(x.body, "appInstanceId"), k -> new JsonObject()); }

    private ZoneId zone(Call x) {
        String id = str(devices.getOrDefault(Objects.requireNonNullElse(str(x.body, "appInstanceId"), ""), new JsonObject()), "timeZone");
        try { return id == null ? ZoneId.systemDefault() : ZoneId.of(id); } catch (DateTimeException e) { return ZoneId.systemDefault(); }
    }

    void expireTokens() { sessions.values().forEach(s -> s.valid = false); }
    void recordStorePayment(String purchaseToken) { paidPurchaseTokens.add(purchaseToken); }
    String emailLink(String email) { return lastEmailLink.get(norm(email)); }
    byte[] avatarOf(String customerId) { Customer c = customers.get(customerId); return c == null ? null : c.avatar; }
    String avatarMime(String customerId) { return customers.get(customerId).avatarMime; }

    boolean confirmEmail(String code) {
        Customer c = customers.get(emailCodes.remove(code == null ? "" : code));
        if (c == null) return false;
        c.confirmed = true;
        return true;
    }

    // ---- auth and profile --------------------------------------------------------------------------------------

    private JsonElement guestToken(Call x) {
        String device = need(x.body, "appInstanceId");
        Customer g = guests.computeIfAbsent(device, d -> newCustomer(true));
        for (Session s : sessions.values()) if (s.valid && s.customer == g) return obj("token", s.token, "customerGuid", g.guid, "customerId", g.id);
        return newSession(g, x.body);
    }

    private JsonElement login(Call x) {
        Customer c = byEmail.get(norm(need(x.body, "email")));
        if (c == null) throw err(404, 1011, "No account with this email");
        if (c.hash == null || !c.hash.equals(hash(c.salt, Objects.requireNonNullElse(str(x.body, "password"), "")))) throw err(401, 1014, "Wrong password");
        return newSession(c, x.body);
    }

    private void checkPassword(String password, String confirm) {
        if (password.length() < 6) throw err(400, 1003, "The password needs at least 6 characters");
        if (confirm != null && !confirm.equals(password)) throw err(400, 1003, "The passwords do not match");
    }

    private JsonElement register(Call x) {
        String email = need(x.body, "email"), password = need(x.body, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, 1003, "The email is not valid");
        if (byEmail.containsKey(norm(email))) throw err(409, 1018, "This email is already registered");
        checkPassword(password, str(x.body, "confirmPassword"));
        Customer c = newCustomer(false);
        c.email = email; c.name = Objects.requireNonNullElse(str(x.body, "name"), "").trim(); c.birth = num(x.body, "birthDateUnixMillisecondsTime", 0);
        c.salt = hex(8); c.hash = hash(c.salt, password);
        byEmail.put(norm(email), c);
        return obj("result", "Registered", "customerId", c.id, "email", c.email);
    }

    private JsonElement external(Call x) {
        need(x.body, "accessToken");
        String email = need(x.body, "email"), provider = Objects.requireNonNullElse(str(x.body, "providerSystemName"), "Google");
        Customer c = byEmail.get(norm(email));
        if (c == null) {
            c = newCustomer(false);
            c.email = email; c.confirmed = true; // the provider vouches for the address
            c.name = (Objects.requireNonNullElse(str(x.body, "firstName"), "") + " " + Objects.requireNonNullElse(str(x.body, "lastName"), "")).trim();
            byEmail.put(norm(email), c);
        }
        JsonObject t = newSession(c, x.body);
        t.addProperty("provider", provider);
        return t;
    }

    private JsonObject user(Customer c) {
        return obj("email", c.email, "name", c.name, "birthdateInUnixMilliseconds", c.birth, "alreadyConfirmed", c.confirmed,
                "avatarUrl", c.avatar == null ? null : cat.base + "/media/avatars/" + c.id + "?v=" + c.avatarVersion);
    }

    private JsonElement recovery(Call x) {
        Customer c = byEmail.get(norm(need(x.body, "email")));
        if (c == null) throw err(404, 1011, "No account with this email");
        return obj("result", "A recovery email was sent to " + c.email);
    }

    private JsonElement setInfo(Call x) {
        Customer c = member(x);
        String email = str(x.body, "email"), name = str(x.body, "name");
        if (email != null && !email.isBlank() && !norm(email).equals(norm(c.email))) {
            if (byEmail.containsKey(norm(email))) throw err(409, 1018, "This email is already registered");
            byEmail.remove(norm(c.email)); c.email = email.trim(); c.confirmed = false; byEmail.put(norm(email), c);
        }
        if (name != null) c.name = name.trim();
        if (x.body.has("birthDateUnixMillisecondsTime")) c.birth = num(x.body, "birthDateUnixMillisecondsTime", 0);
        return user(c);
    }

    private JsonElement changePassword(Call x) {
        Customer c = member(x);
        if (c.hash == null || !c.hash.equals(hash(c.salt, Objects.requireNonNullElse(str(x.body, "oldPassword"), "")))) throw err(401, 1014, "Wrong password");
        String password = need(x.body, "newPassword");
        checkPassword(password, str(x.body, "confirmNewPassword"));
        c.salt = hex(8); c.hash = hash(c.salt, password);
        sessions.values().stream().filter(s -> s.customer == c).forEach(s -> s.valid = false); // other devices must sign in again
        return newSession(c, x.body);
    }

    private JsonElement avatar(Call x) {
        Customer c = member(x);
        String mime = Objects.requireNonNullElse(str(x.body, "mimeType"), "image/jpeg");
        if (!mime.contains("/")) mime = "image/" + mime.toLowerCase(Locale.ROOT); // the app names the bare format: "JPEG"
        if (!mime.startsWith("image/")) throw err(400, 1003, "The avatar must be an image");
        try { c.avatar = Base64.getMimeDecoder().decode(need(x.body, "pictureBinaryInBase64")); }
        catch (IllegalArgumentException e) { throw err(400, 1003, "pictureBinaryInBase64 is not base64"); }
        c.avatarMime = mime; c.avatarVersion++;
        return user(c);
    }

    private JsonElement emailConfirmation(Call x) {
        Customer c = member(x);
        if (c.confirmed) throw err(409, 1029, "The email is already confirmed");
        String code = hex(12), link = cat.base + "/ConfirmEmail?code=" + code;
        emailCodes.put(code, c.id); lastEmailLink.put(norm(c.email), link);
        System.out.println("[backend stand-in] confirmation link for " + c.email + ": " + link);
        return obj("result", "A confirmation email was sent to " + c.email);
    }

    // ---- plans and subscriptions -------------------------------------------------------------------------------

    private boolean activePlan(Customer c) {
        long now = System.currentTimeMillis();
        return c != null && subscriptions.values().stream().anyMatch(s -> s.customerId.equals(c.id) && "Completed".equals(s.purchaseStatus) && s.start <= now && now < s.end);
    }

    private JsonElement plans(Call x) {
        Customer c = anyone(x);
        String only = str(x.body, "subscriptionPlanId");
        long now = System.currentTimeMillis();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : cat.plans.values()) {
            if (only != null && !only.isBlank() && !only.equals(str(p, "id"))) continue;
            boolean bought = c != null && subscriptions.values().stream().anyMatch(s -> s.customerId.equals(c.id) && s.planId.equals(str(p, "id")) && "Completed".equals(s.purchaseStatus) && now < s.end);
            out.add(obj("subscriptionType", str(p, "subscriptionType"), "androidId", str(p, "androidId"), "appleId", str(p, "appleId"), "description", str(p, "description"),
                    "id", str(p, "id"), "googlePlayId", str(p, "googlePlayId"), "name", str(p, "name"), "periodDuration", str(p, "periodDays"), "price", str(p, "price"), "alreadyPurchased", bought));
        }
        return obj("subscriptionPlans", slice(out, page(x.body, "pageIndex", 0), page(x.body, "pageSize", 0)));
    }

    private void complete(Subscription s, String paymentStatus) {
        long days = num(cat.plans.get(s.planId), "periodDays", 30);
        s.paymentStatus = paymentStatus; s.purchaseStatus = "Completed"; s.start = System.currentTimeMillis(); s.end = s.start + days * 86_400_000L;
    }

    private JsonElement subscribeRequest(Call x) {
        Customer c = member(x);
        if (!c.confirmed) throw err(403, 1028, "Confirm your email first");
        JsonObject plan = cat.plans.get(need(x.body, "subscriptionPlanId"));
        if (plan == null) throw err(404, 1002, "No such plan");
        String planId = str(plan, "id");
        long now = System.currentTimeMillis();
        boolean free = Double.parseDouble(str(plan, "price")) == 0;
        for (Subscription s : subscriptions.values()) {
            if (!s.customerId.equals(c.id) || !s.planId.equals(planId)) continue;
            if ("Completed".equals(s.purchaseStatus) && (free || now < s.end)) throw err(409, 1009, free ? "The trial was used already" : "This plan is active already");
        }
        Subscription s = new Subscription();
        s.id = "sub-" + (++nextId); s.customerId = c.id; s.planId = planId; s.created = now;
        s.paymentStatus = "Pending"; s.purchaseStatus = "Pending"; s.store = Objects.requireNonNullElse(str(x.body, "purchaseStore"), "GooglePlay");
        if (free) complete(s, "FreePlan");
        subscriptions.put(s.id, s);
        return obj("SubscribedResponseId", s.id);
    }

    /** Checks a Google Play purchase JSON (purchaseState rewritten to 1 by the app) against the payments the store recorded. */
    private JsonObject verifyReceipt(String receipt) {
        JsonObject r;
        try { r = JsonParser.parseString(receipt).getAsJsonObject(); } catch (RuntimeException e) { throw err(400, 1003, "The receipt is not a purchase JSON"); }
        String token = need(r, "purchaseToken");
        need(r, "productId");
        if (num(r, "purchaseState", -1) != 1) throw err(402, 1007, "The purchase is not completed");
        if (!paidPurchaseTokens.contains(token)) throw err(402, 1007, "The store has no paid purchase with this token");
        return r;
    }

    private JsonElement subscribeResponse(Call x) {
        Customer c = member(x);
        Subscription s = subscriptions.get(need(x.body, "customerSubscriptionId"));
        if (s == null || !s.customerId.equals(c.id)) throw err(404, 1002, "No such subscription request");
        if (!"Pending".equals(s.purchaseStatus)) throw err(409, 1029, "This subscription is completed already");
        JsonObject r = verifyReceipt(need(x.body, "subscriptionDataResult"));
        if (!str(r, "productId").equals(str(cat.plans.get(s.planId), "googlePlayId"))) throw err(400, 1003, "The receipt is for another plan");
        String token = str(r, "purchaseToken");
        if (usedPurchaseTokens.containsKey(token)) throw err(409, 1009, "This purchase was used already");
        usedPurchaseTokens.put(token, s.id);
        s.purchaseToken = token; s.store = Objects.requireNonNullElse(str(x.body, "purchaseStore"), s.store);
        complete(s, "Paid");
        return obj("result", "Completed", "customerSubscriptionId", s.id);
    }

    private JsonElement receipts(Call x) {
        Customer c = member(x);
        int done = 0;
        for (JsonElement e : arr(x.body, "receipts")) {
            JsonObject r;
            try { r = verifyReceipt(e.getAsString()); } catch (ApiError bad) { continue; }
            if (usedPurchaseTokens.containsKey(str(r, "purchaseToken"))) continue;
            for (Subscription s : subscriptions.values())
                if (s.customerId.equals(c.id) && "Pending".equals(s.purchaseStatus) && str(r, "productId").equals(str(cat.plans.get(s.planId), "googlePlayId"))) {
                    usedPurchaseTokens.put(str(r, "purchaseToken"), s.id); s.purchaseToken = str(r, "purchaseToken"); complete(s, "Paid"); done++;
                    break;
                }
        }
        return obj("result", done);
    }

    private JsonElement purchased(Call x) {
        Customer c = member(x);
        boolean onlyCompleted = bool(x.body, "onlyCompletedPurchase", false);
        List<JsonElement> out = new ArrayList<>();
        List<Subscription> mine = subscriptions.values().stream().filter(s -> s.customerId.equals(c.id) && (!onlyCompleted || "Completed".equals(s.purchaseStatus))).collect(Collectors.toList());
        Collections.reverse(mine);
        for (Subscription s : mine) {
            JsonObject p = cat.plans.get(s.planId);
            out.add(obj("id", s.id, "createdOnInUnixMilliseconds", s.created, "endDateTimeInUnixMilliseconds", s.end == 0 ? null : s.end, "paymentStatus", s.paymentStatus,
                    "planDurationType", str(p, "subscriptionType"), "planType", str(p, "name"), "PurchaseStatus", s.purchaseStatus, "purchaseStore", s.store,
                    "purchaseType", "Subscription", "purchasedProvidedProducts", "All", "startDateTimeInUnixMilliseconds", s.start == 0 ? null : s.start));
        }
        return obj("plans", slice(out, page(x.body, "pageIndex", 0), page(x.body, "pageSize", 0)));
    }

    // ---- products -----------------------------------------------------------------------------------------------

    private String productId(JsonObject body) {
        String id = need(body, "productId");
        if (!cat.products.containsKey(id)) throw err(404, 1002, "No such product");
        return id;
    }

    private boolean hasAccess(Customer c, String productId) {
        return cat.free(cat.products.get(productId)) || (c != null && !c.guest && activePlan(c));
    }

    private List<Review> reviewsOf(String productId) { return reviews.stream().filter(r -> r.productId.equals(productId)).collect(Collectors.toList()); }

    private double rating(String productId) { return reviewsOf(productId).stream().mapToInt(r -> r.rating).average().orElse(0); }

    /** A product as the viewer sees it: the catalogue fields plus access, library, wish list, reviews and follows. */
    JsonObject product(String id, Customer c) {
        JsonObject p = cat.productJson.get(id).deepCopy();
        List<Review> rs = reviewsOf(id);
        int sum = rs.stream().mapToInt(r -> r.rating).sum();
        p.add("reviewOverview", obj("allowCustomerReviews", true, "averageRating", rs.isEmpty() ? 0.0 : (double) sum / rs.size(), "productId", id, "ratingSum", sum, "totalReviews", rs.size()));
        p.addProperty("hasAccess", hasAccess(c, id));
        p.addProperty("existInLibrary", c != null && c.library.containsKey(id));
        p.addProperty("existInWishlist", c != null && c.wishlist.containsKey(id));
        Review own = c == null ? null : rs.stream().filter(r -> r.customerId.equals(c.id)).findFirst().orElse(null);
        JsonObject ownJson = own == null ? null : review(own, null);
        if (ownJson != null) ownJson.remove("isHelpful");
        p.add("existedReview", ownJson == null ? JsonNull.INSTANCE : ownJson);
        if (c != null) {
            for (JsonElement a : arr(p, "specificationAttributes")) a.getAsJsonObject().addProperty("follows", c.follows.contains(str(a.getAsJsonObject(), "valueId")));
            JsonObject st = c.status.get(id);
            if (st != null) { p.addProperty("lastChapter", str(st, "chapterId")); p.addProperty("percent", num(st, "percent", 0)); p.addProperty("progression", str(st, "percent")); }
        }
        return p;
    }

    private JsonObject review(Review r, Customer viewer) {
        long yes = r.votes.values().stream().filter(v -> v).count();
        return obj("productId", r.productId, "customerId", r.customerId, "customerName", r.customerName, "allowViewingProfiles", false, "title", r.title,
                "reviewText", r.text, "rating", r.rating, "helpfulYesTotal", yes, "helpfulNoTotal", r.votes.size() - yes,
                "writtenOnStr", LocalDate.ofInstant(Instant.ofEpochMilli(r.writtenOn), ZoneOffset.UTC).toString(), "id", r.id,
                "isHelpful", viewer == null ? null : r.votes.get(viewer.id));
    }

    private JsonElement productByUrl(Call x) {
        JsonObject hit = resolve(need(x.body, "url"));
        if (hit == null || !hit.has("classTypeName")) throw err(404, 1002, "No product at this url");
        return product(str(hit, "id"), anyone(x));
    }

    /** A product or authority url of the catalogue, on any host: the last path segment that names one wins. */
    private JsonObject resolve(String url) {
        String path = url.replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceFirst("[?#].*$", "");
        List<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));
        Collections.reverse(segments);
        for (String seg : segments) {
            String s = norm(java.net.URLDecoder.decode(seg, StandardCharsets.UTF_8));
            if (s.isEmpty()) continue;
            for (JsonObject p : cat.products.values()) if (s.equals(norm(str(p, "seName"))) || s.equals(norm(str(p, "id")))) return obj("id", str(p, "id"), "classTypeName", str(p, "type"));
            for (JsonObject a : cat.authorities.values()) if (s.equals(norm(str(a, "slug"))) || s.equals(norm(str(a, "id")))) return obj("id", str(a, "id"));
        }
        return null;
    }

    private JsonElement byUrl(Call x) {
        JsonObject hit = resolve(need(x.body, "url"));
        if (hit == null) throw err(404, 1002, "Nothing of the catalogue at this url");
        if (hit.has("classTypeName")) return obj("systemName", "Product", "typeName", str(hit, "classTypeName"), "content", product(str(hit, "id"), anyone(x)));
        return obj("systemName", "Authority", "typeName", "Authority", "content", cat.authority(cat.authorities.get(str(hit, "id"))));
    }

    private JsonElement contents(Call x) {
        String id = productId(x.body);
        JsonArray chapters = new JsonArray();
        for (JsonObject c : cat.chapters(cat.products.get(id))) chapters.add(c.deepCopy());
        return obj("productId", id, "chapters", chapters);
    }

    private JsonElement related(Call x) {
        JsonObject p = cat.products.get(productId(x.body));
        Set<String> people = cat.people(p, null).stream().map(a -> str(a, "id")).filter(a -> !a.startsWith("pb-")).collect(Collectors.toSet());
        Set<String> cats = cat.categoryClosure(p);
        Map<String, Integer> score = new LinkedHashMap<>();
        for (JsonObject q : cat.products.values()) {
            if (q == p || (isFilm(p) ? isAudio(q) : isFilm(q))) continue; // the film page opens films and e-books alone; the e-book and audiobook pages open their rows as books
            int s = 0;
            for (JsonObject a : cat.people(q, null)) if (people.contains(str(a, "id"))) s += 2;
            for (String c : cat.categoryClosure(q)) if (cats.contains(c)) s++;
            if (s > 0) score.put(str(q, "id"), s);
        }
        List<String> ids = score.keySet().stream().sorted((a, b) -> score.get(b) - score.get(a)).collect(Collectors.toList());
        Customer c = anyone(x);
        List<JsonElement> out = slice(ids, page(x.body, "pageIndex", 0), pageSize(x.body)).stream().map(id -> (JsonElement) product(id, c)).collect(Collectors.toList());
        return obj("relatedProducts", out);
    }

    private static int pageSize(JsonObject body) { int s = page(body, "pageSize", 10); return s == 0 ? 10 : s; }

    private JsonElement addReview(Call x) {
        Customer c = member(x);
        String id = productId(x.body);
        int rating = (int) num(x.body, "rating", 0);
        if (rating < 1 || rating > 5) throw err(400, 1003, "The rating must be 1 to 5");
        if (reviews.stream().anyMatch(r -> r.productId.equals(id) && r.customerId.equals(c.id))) throw err(409, 1009, "You reviewed this product already");
        Review r = new Review();
        r.id = "rv-" + (++nextId); r.productId = id; r.customerId = c.id; r.customerName = c.name == null || c.name.isBlank() ? c.email : c.name;
        r.title = Objects.requireNonNullElse(str(x.body, "title"), ""); r.text = need(x.body, "reviewText"); r.rating = rating; r.writtenOn = System.currentTimeMillis();
        reviews.add(r);
        return obj("result", r.id);
    }

    private JsonElement reviews(Call x) {
        String id = productId(x.body);
        Customer c = anyone(x);
        List<Review> rs = reviewsOf(id);
        rs.sort((a, b) -> Long.compare(b.writtenOn, a.writtenOn));
        return obj("productReviews", slice(rs, page(x.body, "pageIndex", 0), pageSize(x.body)).stream().map(r -> (JsonElement) review(r, c)).collect(Collectors.toList()));
    }

    private JsonElement helpful(Call x) {
        Customer c = member(x);
        String rid = need(x.body, "productReviewId");
        Review r = reviews.stream().filter(v -> v.id.equals(rid)).findFirst().orElseThrow(() -> err(404, 1002, "No such review"));
        if (r.customerId.equals(c.id)) throw err(400, 1003, "You cannot vote on your own review");
        if (!x.body.has("wasHelpful")) throw err(400, 1003, "wasHelpful is required");
        r.votes.put(c.id, bool(x.body, "wasHelpful", false));
        return review(r, c);
    }

    private JsonElement wish(Call x, boolean add) {
        Customer c = member(x);
        String id = productId(x.body);
        if (add) c.wishlist.putIfAbsent(id, System.currentTimeMillis());
        else if (c.wishlist.remove(id) == null) throw err(404, 1002, "Not in the wish list");
        return obj("returnValue", "true", "result", id);
    }

    private JsonElement follow(Call x, boolean add) {
        Customer c = member(x);
        String id = need(x.body, "authorityId");
        if (!cat.authorities.containsKey(id)) throw err(404, 1002, "No such authority");
        if (add) c.follows.add(id); else if (!c.follows.remove(id)) throw err(404, 1002, "Not followed");
        return obj("result", String.valueOf(add));
    }

    private JsonElement productToken(Call x) {
        Customer c = customer(x);
        String id = productId(x.body), chapterId = need(x.body, "chapterId");
        JsonObject ch = cat.chapters.get(chapterId);
        if (ch == null || !id.equals(str(ch, "productId"))) throw err(404, 1002, "No such chapter in this product");
        if (!str(ch, "type").endsWith("Sample") && (!hasAccess(c, id) || !cat.free(cat.products.get(id)) && !c.library.containsKey(id))) {
            if (c.guest) throw err(403, 1006, "Sign in to open this product");
            throw err(403, 1007, c.library.containsKey(id) ? "An active plan is needed" : "Add the product to your library first");
        }
        // an account plays on at most devicesPerCustomer devices: the first ones that asked for a token (a guest is one device)
        String device = Objects.requireNonNullElse(str(x.body, "appInstanceId"), "");
        if (!c.guest && !c.playDevices.contains(device) && c.playDevices.size() >= num(cat.data, "devicesPerCustomer", 2))
            throw err(403, 1004, "The maximum number of devices is reached");
        c.playDevices.add(device);
        return obj("token", hex(16), "customerGuid", c.guid, "productId", id, "chapterId", chapterId);
    }

    // ---- library, wish list shelf -------------------------------------------------------------------------------

    private JsonElement shelf(Call x, LinkedHashMap<String, Long> items, String keywords) {
        Customer c = member(x);
        String types = str(x.body, "filteredClassTypes");
        Set<String> wanted = types == null || types.isBlank() ? Set.of() : Arrays.stream(types.split(",")).map(Js::norm).collect(Collectors.toSet());
        List<String> ids = new ArrayList<>(items.keySet());
        Collections.reverse(ids); // newest first
        ids.removeIf(id -> {
            JsonObject p = cat.products.get(id);
            return (keywords != null && !cat.matchesQuery(p, keywords))
                    || (!wanted.isEmpty() && !wanted.contains(norm(str(p, "type"))) && !wanted.contains(norm(Catalogue.TYPE_LABEL.get(str(p, "type")))));
        });
        int pi = page(x.body, "pageIndex", 0), ps = pageSize(x.body), total = pages(ids.size(), ps);
        List<JsonElement> out = new ArrayList<>();
        for (String id : slice(ids, pi, ps)) { JsonObject p = product(id, c); p.addProperty("creation", items.get(id)); out.add(p); }
        return obj("totalPage", Math.max(1, total), "nextPage", pi + 1 < total ? pi + 1 : -1, "products", out);
    }

    private JsonElement addToLibrary(Call x) {
        Customer c = member(x);
        String id = productId(x.body);
        if (!cat.free(cat.products.get(id)) && !activePlan(c)) throw err(403, 1007, "An active plan is needed for this product");
        c.library.putIfAbsent(id, System.currentTimeMillis());
        return obj("result", id);
    }

    private JsonElement deleteFromLibrary(Call x) {
        Customer c = member(x);
        String id = productId(x.body);
        if (c.library.remove(id) == null) throw err(404, 1002, "Not in the library");
        return obj("result", id);
    }

    // ---- bookmarks, goals, logs ---------------------------------------------------------------------------------

    private JsonElement logBookmark(Call x) {
        Customer c = customer(x);
        String pid = productId(x.body), ch = need(x.body, "chapterId");
        JsonObject b = obj("productId", pid, "chapterId", ch, "note", Objects.requireNonNullElse(str(x.body, "note"), ""), "bookmarkDetail", num(x.body, "bookmarkDetail", 0),
                "bookmarkTimeInUnixTime", num(x.body, "unixTimeInMilliseconds", System.currentTimeMillis()), "createdTimeInMilliseconds", System.currentTimeMillis(),
                "id", "bm-" + (++nextId), "os", str(x.body, "osName"));
        c.bookmarks.add(b);
        return obj("result", str(b, "id"), "id", str(b, "id"));
    }

    private JsonElement deleteBookmark(Call x) {
        Customer c = customer(x);
        String id = need(x.body, "bookmarkId");
        if (!c.bookmarks.removeIf(b -> id.equals(str(b, "id")))) throw err(404, 1002, "No such bookmark");
        return obj("result", id);
    }

    private JsonElement bookmarks(Call x) {
        Customer c = customer(x);
        String pid = str(x.body, "productId");
        List<JsonObject> mine = c.bookmarks.stream().filter(b -> pid == null || pid.isBlank() || pid.equals(str(b, "productId"))).collect(Collectors.toList());
        return obj("bookmarks", new ArrayList<JsonElement>(slice(mine, page(x.body, "pageIndex", 0), page(x.body, "pageSize", 0))));
    }

    private JsonElement setGoal(Call x) {
        Customer c = customer(x);
        long goal = num(x.body, "goalDurationInMilliseconds", -1);
        if (goal < 0 || goal > 86_400_000L) throw err(400, 1003, "The goal must be between 0 and 24 hours");
        c.dailyGoal = goal;
        return obj("result", goal);
    }

    private JsonElement logGoal(Call x) {
        Customer c = customer(x);
        // goalDurationInMilliseconds is the day's goal the app sends beside the times; the time read is end minus start
        long start = num(x.body, "startUnixTimeInMilliseconds", 0), end = num(x.body, "endUnixTimeInMilliseconds", 0), d = end - start;
        if (d <= 0 || d > 86_400_000L) throw err(400, 1003, "The logged duration must be positive and under 24 hours");
        String pid = Objects.requireNonNullElse(str(x.body, "productId"), "");
        if (!pid.isEmpty() && !cat.products.containsKey(pid)) throw err(404, 1002, "No such product");
        c.goalLogs.add(new long[]{start, end, d});
        c.goalLogProducts.add(pid);
        return obj("result", "logged");
    }

    private JsonObject goalDay(Customer c, LocalDate day, ZoneId zone) {
        long from = day.atStartOfDay(zone).toInstant().toEpochMilli(), to = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        long total = 0;
        Map<String, Long> perProduct = new LinkedHashMap<>();
        for (int i = 0; i < c.goalLogs.size(); i++) {
            long[] g = c.goalLogs.get(i);
            if (g[0] < from || g[0] >= to) continue;
            total += g[2];
            if (!c.goalLogProducts.get(i).isEmpty()) perProduct.merge(c.goalLogProducts.get(i), g[2], Long::sum);
        }
        JsonArray products = new JsonArray();
        perProduct.forEach((pid, ms) -> { JsonObject p = cat.productJson.get(pid).deepCopy(); p.addProperty("goalDurationInMilliseconds", ms); products.add(p); });
        return obj("summaryDate", day.toString(), "goalDurationInMilliseconds", c.dailyGoal, "summaryDay", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                "totalDurationInMilliseconds", total, "type", "Daily", "summaryDateUnixMilliseconds", from, "id", c.id + "-" + day, "products", products);
    }

    private JsonElement goalReport(Call x) {
        Customer c = customer(x);
        ZoneId zone = zone(x);
        long endMs = num(x.body, "endTimeUnixMilliseconds", 0), startMs = num(x.body, "startTimeUnixMilliseconds", 0);
        LocalDate end = endMs > 0 ? LocalDate.ofInstant(Instant.ofEpochMilli(endMs), zone) : LocalDate.now(zone);
        LocalDate start = startMs > 0 ? LocalDate.ofInstant(Instant.ofEpochMilli(startMs), zone) : end.minusDays(6);
        if (start.isAfter(end)) throw err(400, 1003, "The start is after the end");
        if (start.isBefore(end.minusDays(366))) start = end.minusDays(366);
        JsonArray days = new JsonArray();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) days.add(goalDay(c, d, zone));
        return obj("audioGoalDuration", c.dailyGoal, "ebookGoalDuration", c.dailyGoal, "summaries", days);
    }

    private JsonElement productStatus(Call x) {
        Customer c = anyone(x);
        String pid = productId(x.body);
        double percent = num(x.body, "percent", 0);
        if (percent < 0 || percent > 100) throw err(400, 1003, "percent must be 0 to 100");
        if (c != null) c.status.put(pid, obj("chapterId", str(x.body, "chapterId"), "percent", x.body.get("percent")));
        return obj("result", "logged");
    }

    private JsonElement iching(Call x) {
        long code = num(x.body, "ichingCode", -1);
        for (JsonElement e : arr(cat.data, "iching")) {
            JsonObject i = e.getAsJsonObject();
            if (num(i, "code", 0) == code) return obj("iching", obj("description", str(i, "description"), "id", str(i, "id"), "imageUrl", cat.image(str(i, "id")), "resultCode", code));
        }
        throw err(404, 1002, "No I Ching result for this code");
    }

    // ---- settings -----------------------------------------------------------------------------------------------

    private JsonElement language(Call x) {
        String culture = need(x.body, "languageCulture");
        if (!culture.equals("en-US") && !culture.equals("fa-IR")) throw err(400, 1003, "Supported languages: en-US, fa-IR");
        device(x).addProperty("languageCulture", culture);
        return obj("result", culture);
    }

    private JsonElement timeZone(Call x) {
        String tz = need(x.body, "timeZoneStandardName");
        device(x).addProperty("timeZone", tz);
        return obj("result", tz);
    }

    private JsonElement faq(Call x) {
        List<JsonElement> all = new ArrayList<>();
        arr(cat.data, "faq").forEach(all::add);
        return obj("faq", slice(all, page(x.body, "pageIndex", 0), page(x.body, "pageSize", 500)));
    }

    // ---- categories ---------------------------------------------------------------------------------------------

    private Set<String> favs(Customer c) { return c == null ? Set.of() : c.favourites; }

    private JsonElement favouriteList(Call x) {
        Customer c = member(x);
        List<JsonElement> out = new ArrayList<>();
        for (String id : c.favourites) {
            JsonObject cat0 = cat.categories.get(id);
            out.add(obj("id", id, "name", str(cat0, "name"), "isFavourite", true, "pictureUrl", cat.image(id), "subCategories", cat.categoryTree(arr(cat0, "subCategories"), c.favourites)));
        }
        return obj("categories", slice(out, page(x.body, "pageIndex", 0), page(x.body, "pageSize", 0)));
    }

    private JsonElement favourite(Call x, boolean add) {
        Customer c = member(x);
        String id = need(x.body, "categoryId");
        if (!cat.categories.containsKey(id)) throw err(404, 1002, "No such category");
        if (add) c.favourites.add(id); else if (!c.favourites.remove(id)) throw err(404, 1002, "Not a favourite");
        return obj("result", id);
    }

    // ---- home ---------------------------------------------------------------------------------------------------

    private List<String> source(JsonObject list, Customer c) {
        String src = Objects.requireNonNullElse(str(list, "source"), "");
        List<String> ids = new ArrayList<>(cat.products.keySet());
        switch (src) {
            case "library" -> { ids = c == null || c.guest ? new ArrayList<>() : new ArrayList<>(c.library.keySet()); Collections.reverse(ids); }
            case "newest" -> ids.sort(Comparator.comparing((String id) -> str(cat.products.get(id), "startDate")).reversed());
            case "reviews" -> { ids.removeIf(id -> reviewsOf(id).isEmpty()); ids.sort(Comparator.comparing((String id) -> reviewsOf(id).size()).thenComparingDouble(this::rating).reversed()); }
            case "wishlist" -> {
                Map<String, Long> n = customers.values().stream().flatMap(k -> k.wishlist.keySet().stream()).collect(Collectors.groupingBy(s -> s, Collectors.counting()));
                ids.removeIf(id -> !n.containsKey(id));
                ids.sort(Comparator.comparing((String id) -> n.get(id)).reversed());
            }
            default -> { ids = new ArrayList<>(); for (JsonElement e : arr(list, "productIds")) ids.add(e.getAsString()); }
        }
        ids.removeIf(id -> isFilm(cat.products.get(id))); // the home screens know e-books and audiobooks only
        return ids;
    }

    private static boolean isFilm(JsonObject p) { return "Movie".equals(str(p, "type")); }
    private static boolean isAudio(JsonObject p) { return "Audio Book".equals(str(p, "type")); }

    private JsonElement lists(Call x) {
        Customer c = anyone(x);
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : arr(cat.data, "homeLists")) {
            JsonObject l = e.getAsJsonObject();
            if ("Product".equals(str(l, "entityType")) && source(l, c).isEmpty()) continue; // nothing to show this viewer
            out.add(obj("id", str(l, "id"), "title", str(l, "title"), "displayOrder", num(l, "displayOrder", 0), "featureType", str(l, "featureType"),
                    "widgetType", str(l, "widgetType"), "entityType", str(l, "entityType")));
        }
        return obj("lists", out);
    }

    private List<JsonElement> banners(JsonArray only) {
        List<JsonElement> out = new ArrayList<>();
        int order = 0;
        for (JsonObject b : cat.banners.values()) {
            order++;
            if (only != null && !only.contains(b.get("id"))) continue;
            out.add(obj("id", str(b, "id"), "title", str(b, "name"), "displayOrder", order, "featureType", "None", "widgetType", "None", "entityType", "Banner",
                    "name", str(b, "name"), "body", "<p>" + str(b, "text") + "</p><img src=\"/media/images/" + str(b, "image") + ".png\"/>",
                    "bannerExecution", obj("filters", arr(b, "filters").deepCopy(), "inAppExecution", null, "productId", str(b, "productId"), "text", str(b, "text"), "type", str(b, "type"))));
        }
        return out;
    }

    private JsonElement listContent(Call x) {
        String listId = need(x.body, "listId");
        JsonObject list = null;
        for (JsonElement e : arr(cat.data, "homeLists")) if (listId.equals(str(e.getAsJsonObject(), "id"))) list = e.getAsJsonObject();
        if (list == null) throw err(404, 1002, "No such home list");
        final JsonObject homeList = list;
        Customer c = anyone(x);
        int pi = page(x.body, "pageIndex", 0), ps = pageSize(x.body);
        String entity = str(list, "entityType");
        List<JsonElement> items = new ArrayList<>();
        switch (entity) {
            case "Product" -> {
                String type = str(x.body, "productType");
                JsonArray filters = arr(x.body, "filters");
                for (String id : source(list, c)) {
                    JsonObject p = cat.products.get(id);
                    boolean typeOk = type == null || type.isBlank() || norm(type).equals(norm(str(p, "type"))) || norm(type).equals(norm(Catalogue.TYPE_LABEL.get(str(p, "type"))));
                    boolean filtersOk = true;
                    for (JsonElement f : filters) if (f.isJsonObject() && !cat.passes(p, f.getAsJsonObject())) filtersOk = false;
                    if (typeOk && filtersOk) items.add(product(id, c));
                }
            }
            case "Category" -> cat.categoryTree(arr(cat.data, "categories"), favs(c)).forEach(items::add);
            case "Authority" -> cat.authorities.values().stream().filter(a -> !homeList.has("kind") || str(homeList, "kind").equals(str(a, "kind"))).forEach(a -> items.add(cat.authority(a)));
            case "Banner" -> items.addAll(banners(arr(list, "bannerIds")));
            default -> { }
        }
        JsonArray page = new JsonArray();
        slice(items, pi, ps).forEach(page::add);
        if ("Product".equals(entity) && pi == 0) return obj("title", str(list, "title"), "contents", obj("products", page, "sorts", Catalogue.sorts(null, null)));
        return obj("title", str(list, "title"), "contents", page);
    }

    // ---- search -------------------------------------------------------------------------------------------------

    private JsonElement search(Call x) {
        Customer c = anyone(x);
        String query = Objects.requireNonNullElse(str(x.body, "query"), "");
        JsonArray filters = arr(x.body, "filters"), specific = arr(x.body, "searchSpecificIds");
        List<JsonObject> matched = cat.products.values().stream().filter(p -> cat.matchesQuery(p, query) && cat.matchesSpecific(p, specific)).collect(Collectors.toList());
        JsonArray facets = cat.facets(matched, filters);
        List<JsonObject> hits = matched.stream().filter(p -> {
            for (JsonElement f : filters) if (f.isJsonObject() && !cat.passes(p, f.getAsJsonObject())) return false;
            return true;
        }).collect(Collectors.toList());
        String sortId = null;
        Boolean ascending = null;
        for (JsonElement e : arr(x.body, "sorts")) {
            JsonObject s = e.getAsJsonObject();
            if (!bool(s, "sorted", false)) continue;
            for (String[] known : Catalogue.SORTS) if (known[0].equals(str(s, "sortId")) || known[2].equalsIgnoreCase(Objects.requireNonNullElse(str(s, "property"), ""))) sortId = known[0];
            if (sortId != null) { ascending = s.has("ascending") && !s.get("ascending").isJsonNull() ? bool(s, "ascending", false) : null; break; }
        }
        if (sortId != null) {
            Collator collator = Collator.getInstance(Locale.ROOT);
            Comparator<JsonObject> cmp = switch (sortId) {
                case "sort-newest" -> Comparator.comparing((JsonObject p) -> str(p, "startDate"));
                case "sort-name" -> (a, b) -> collator.compare(str(a, "name"), str(b, "name"));
                case "sort-rating" -> Comparator.comparingDouble((JsonObject p) -> rating(str(p, "id")));
                default -> Comparator.comparingLong((JsonObject p) -> customers.values().stream().filter(k -> k.library.containsKey(str(p, "id")) || k.wishlist.containsKey(str(p, "id"))).count());
            };
            boolean asc = ascending != null ? ascending : sortId.equals("sort-name");
            hits.sort(asc ? cmp : cmp.reversed());
        }
        int ps = pageSize(x.body), pi = page(x.body, "pageIndex", 0);
        List<JsonElement> out = slice(hits, pi, ps).stream().map(p -> (JsonElement) product(str(p, "id"), c)).collect(Collectors.toList());
        return obj("totalPage", pages(hits.size(), ps), "products", out, "filters", facets, "sorts", Catalogue.sorts(sortId, ascending),
                "searchSpecificIds", specific, "searchSpecificName", x.body.get("searchSpecificName"));
    }

    private JsonElement autocomplete(Call x) {
        String k = norm(need(x.body, "keyword"));
        int max = (int) num(x.body, "recommendResultNumber", 10);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : cat.products.values())
            if (norm(str(p, "name")).contains(k)) out.add(obj("id", str(p, "id"), "label", str(p, "type"), "name", str(p, "name"), "type", "Product", "imageUrl", "/media/images/" + str(p, "id") + "-thumb.png"));
        for (JsonObject a : cat.authorities.values())
            if (!"Publisher".equals(str(a, "kind")) && norm(str(a, "name")).contains(k))
                out.add(obj("id", str(a, "id"), "label", str(a, "kind"), "name", str(a, "name"), "type", "Authority", "imageUrl", "/media/images/" + str(a, "id") + ".png"));
        return obj("result", out.subList(0, Math.min(out.size(), max <= 0 ? 10 : max)));
    }
}
