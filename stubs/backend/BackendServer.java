// Stands in for the store, account and notification servers the app calls (EpubApiService, AuthApi,
// the notification server): a small JDK-only HTTP server with in-memory state seeded from seed.json.
// Start: java stubs/backend/BackendServer.java [port] [seed file]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : System.getProperty("boitoi.backend.seed", "stubs/backend/seed.json");
        BackendServer server = start(port, seed);
        System.out.println("backend listening on http://127.0.0.1:" + server.port() + "/");
    }

    public static BackendServer start(int port, String seedPath) throws IOException {
        BackendServer server = new BackendServer(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The requests served so far, each as "METHOD /path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The last one-time password sent to this phone (what the SMS would carry). */
    public synchronized String lastOtp(String phone) {
        return otps.get(phone);
    }

    // ---- state ----

    private HttpServer http;
    private final Map<Integer, Map<String, Object>> books = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> authors = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> publishers = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> promos = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> collections = new LinkedHashMap<>();
    private final List<Map<String, Object>> reviews = new ArrayList<>();
    private final List<Map<String, Object>> sliders = new ArrayList<>();
    private final List<Object> quoteBackgrounds;
    private final Map<String, Object> rewardRules;
    private final Map<String, Integer> scratchCards = new HashMap<>();
    private final Set<String> usedCards = new LinkedHashSet<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private final Map<Integer, Map<String, Object>> drafts = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> contents = new LinkedHashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Integer> deviceUsers = new HashMap<>();
    private final List<Map<String, Object>> tickets = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    static final class User {
        int id;
        String name, phone, email, password;
        int credit, points, refers;
        boolean admin;
        final Set<Integer> cart = new LinkedHashSet<>();
        final Set<Integer> wishlist = new LinkedHashSet<>();
        final Set<Integer> purchased = new LinkedHashSet<>();
        final Set<Integer> promos = new LinkedHashSet<>();
        final Set<Integer> followedAuthors = new LinkedHashSet<>();
        final Set<Integer> followedPublishers = new LinkedHashSet<>();
        final Map<Integer, Integer> readSeconds = new HashMap<>();
        final List<Map<String, Object>> history = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    BackendServer(String seedJson) {
        Map<String, Object> seed = (Map<String, Object>) new Json(seedJson).value();
        index(seed.get("books"), books);
        index(seed.get("authors"), authors);
        index(seed.get("publishers"), publishers);
        index(seed.get("categories"), categories);
        index(seed.get("promos"), promos);
        index(seed.get("collections"), collections);
        for (Object r : (List<Object>) seed.get("reviews")) reviews.add((Map<String, Object>) r);
        for (Object s : (List<Object>) seed.get("sliders")) sliders.add((Map<String, Object>) s);
        quoteBackgrounds = (List<Object>) seed.get("quote_backgrounds");
        rewardRules = (Map<String, Object>) seed.get("rewards");
        for (Object c : (List<Object>) seed.get("scratch_cards")) {
            Map<String, Object> card = (Map<String, Object>) c;
            scratchCards.put((String) card.get("code"), num(card.get("amount")));
        }
        for (Object o : (List<Object>) seed.get("users")) {
            Map<String, Object> m = (Map<String, Object>) o;
            User u = new User();
            u.id = num(m.get("id"));
            u.name = (String) m.get("name");
            u.phone = (String) m.get("phone");
            u.email = (String) m.get("email");
            u.password = (String) m.get("password");
            u.credit = num(m.get("credit"));
            u.points = num(m.get("points"));
            u.admin = Boolean.TRUE.equals(m.get("admin"));
            users.put(u.id, u);
        }
    }

    @SuppressWarnings("unchecked")
    private static void index(Object list, Map<Integer, Map<String, Object>> into) {
        for (Object o : (List<Object>) list) {
            Map<String, Object> m = (Map<String, Object>) o;
            into.put(num(m.get("id")), m);
        }
    }

    // ---- request plumbing ----

    static final class Request {
        String method, path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        Map<String, List<String>> form = new LinkedHashMap<>();
        Map<String, String> headers = new HashMap<>();
        String body = "";

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String f(String k) {
            List<String> v = form.get(k);
            return v == null || v.isEmpty() ? q(k) : v.get(0);
        }

        List<String> fs(String k) {
            List<String> v = form.get(k);
            return v == null ? Collections.<String>emptyList() : v;
        }

        int fi(String k, int def) {
            String v = f(k);
            if (v == null || v.isEmpty() || v.equals("null")) return def;
            return (int) Double.parseDouble(v);
        }
    }

    static final class Reply {
        final int status;
        final Object body;
        final String contentType;

        Reply(int status, Object body) {
            this(status, body, "application/json");
        }

        Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        parsePairs(ex.getRequestURI().getRawQuery(), r.query);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        }
        byte[] raw = readAll(ex.getRequestBody());
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type, r.form);
        } else {
            r.body = new String(raw, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) parsePairs(r.body, r.form);
        }
        Reply reply;
        try {
            synchronized (this) {
                requests.add(r.method + " " + r.path);
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        byte[] out = reply.body instanceof byte[] ? (byte[]) reply.body
                : Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType + "; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parsePairs(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] raw, String type, Map<String, List<String>> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (!name.find()) continue;
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            // File parts keep only their length, as "file:" plus a count, and the uploaded bytes
            // are dropped, whereas the servers this imitates store the upload.
            boolean file = part.substring(0, headerEnd).contains("filename=");
            into.computeIfAbsent(name.group(1), x -> new ArrayList<>())
                    .add(file ? "file:" + value.length() : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private User caller(Request r) {
        String auth = r.headers.get("authorization");
        if (auth != null) {
            String[] words = auth.trim().split("\\s+");
            Integer id = tokens.get(words[words.length - 1]);
            if (id != null) return users.get(id);
        }
        // Calls without a known token act for the device's guest account.
        return users.computeIfAbsent(0, k -> {
            User guest = new User();
            guest.name = "Guest";
            return guest;
        });
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("detail", detail);
        return new Reply(status, m);
    }

    // ---- routing ----

    private Reply route(Request r) {
        String p = r.path;
        if (!p.endsWith("/")) p = p + "/";
        // The notification server's base URL ends in /api/; the other servers have none.
        if (p.startsWith("/api/") && !p.startsWith("/api/users/")) p = p.substring(4);
        String m = r.method;
        Matcher x;

        // store: home, lists and details
        if (p.equals("/books/v2/books/home/")) return ok(home(false));
        if (p.equals("/books/v1/books/short/")) return ok(home(true));
        if (p.equals("/books/v1/books/more/")) return ok(bookList(moreBooks(r)));
        if ((x = match("/books/v1/books/(\\d+)/content/", p)) != null) return chapterContent(r, num(x.group(1)));
        if ((x = match("/books/v1/books/(\\d+)/(details/)?", p)) != null) return bookDetail(r, num(x.group(1)));
        if ((x = match("/books/v1/collections/(\\d+)/", p)) != null) return collection(num(x.group(1)));
        if (p.equals("/books/v1/categories/featured/")) return ok(featuredCategories());
        if (p.equals("/books/v1/categories/")) return ok(groupTiles(categories, "category"));
        if ((x = match("/books/v1/(authors|publishers)/(\\d+)/books/", p)) != null) return ok(bookList(byGroup(x.group(1), num(x.group(2)))));
        if ((x = match("/books/v1/(authors|publishers)/(\\d+)/(details/)?", p)) != null) return profile(r, x.group(1), num(x.group(2)));
        if ((x = match("/books/v1/(authors|publishers)/by_alphabet/", p)) != null) return ok(byAlphabet(x.group(1), r.q("alphabet")));
        if ((x = match("/books/v1/(authors|publishers)/", p)) != null) return ok(groupTiles(x.group(1).equals("authors") ? authors : publishers, x.group(1)));
        if (p.equals("/books/v1/best_sellers/")) return ok(bestSellers(num(r.q("category"))));
        if (p.equals("/books/v1/reviews/book/")) return ok(reviewsOf(num(r.q("id")), r.q("page")));
        if (p.equals("/books/v1/reviews/") && m.equals("POST")) return postReview(r);
        if ((x = match("/books/v1/reviews/(\\d+)/", p)) != null) return updateReview(r, num(x.group(1)));
        if (p.equals("/books/v1/make_expert/")) return makeExpert(r);
        if (p.equals("/search/v1/related/")) return ok(related(num(r.q("id"))));
        if (p.equals("/search/v1/main/")) return ok(mainSearch(r.q("q")));
        if (p.equals("/search/v1/books/")) return ok(bookSearch(r));
        if (p.equals("/books/v1/quote_style/")) return ok(map("backgrounds", quoteUrls()));

        // user collections and purchases
        if ((x = match("/books/v1/collections/(cart|wishlist)/", p)) != null) return collectionOf(r, x.group(1));
        if (p.equals("/books/v1/collections/purchased/")) return ok(bookList(ownedBooks(caller(r), r.q("type"))));
        if (p.equals("/books/v1/checkout/")) return checkout(r);
        // Every in-app purchase token is refused here without any check, so no in-app purchase
        // completes, unlike the store server, which accepts a valid one.
        if (p.equals("/books/v1/checkout/inapp/android/")) return error(402, "purchase token could not be verified");
        if (p.equals("/books/v1/order_status/")) return orderStatus(r.q("code"));
        if (p.equals("/books/v1/books/download/")) return download(r);
        if ((x = match("/files/book-(\\d+)\\.(epub|bin)/", p)) != null) return bookFile(r, num(x.group(1)));
        if (p.equals("/books/v1/promos/add/")) return addPromo(r);
        if (p.equals("/books/v1/promos/active/")) return ok(activePromos(caller(r)));
        if (p.equals("/books/v1/add_scratch_card/")) return scratchCard(r);
        if (p.equals("/books/v1/credit/")) return ok(map("credit", caller(r).credit, "lp_enabled", true));
        if (p.equals("/books/v1/follow/")) return follow(r);
        if (p.equals("/books/v1/read_stat/")) return readStat(r);
        if (p.equals("/books/v1/referrals/")) return ok(map("total", caller(r).refers, "unclaimed", 0));
        if (p.equals("/books/v1/create_ticket/")) return ticket(r);
        if (p.equals("/store/v1/rewards/")) return ok(rewards(caller(r)));
        if (p.equals("/store/v1/rewards/history/")) return ok(caller(r).history);
        if (p.equals("/store/v1/rewards/redeem/")) return redeem(r);
        if (p.equals("/admin/v1/user_info_basic/")) return adminInfo(r);

        // writer
        if (p.equals("/writer/v1/drafts/") && m.equals("GET")) return ok(myDrafts(caller(r)));
        if (p.equals("/writer/v1/drafts/")) return saveDraft(r, null);
        if ((x = match("/writer/v1/drafts/(\\d+)/contents/", p)) != null) return ok(draftContents(num(x.group(1)), false));
        if ((x = match("/writer/v1/drafts/(\\d+)/", p)) != null) return saveDraft(r, num(x.group(1)));
        if (p.equals("/writer/v1/contents/")) return saveContent(r, null);
        if ((x = match("/writer/v1/contents/(\\d+)/", p)) != null) {
            return m.equals("GET") ? content(Long.parseLong(x.group(1))) : saveContent(r, Long.parseLong(x.group(1)));
        }
        if (p.equals("/writer/v1/add_chapters/")) return addChapters(r);
        if (p.equals("/writer/v1/publish_requests/")) return publishRequest(r);

        // devices and notifications
        if (p.equals("/users/v1/device/register/")) return registerDevice(r);
        if (p.equals("/users/v1/users/me/update/")) return updateName(r);
        if (p.equals("/notification/v1/devices/") || p.equals("/notification/v1/ping/")) return device(r);

        // account
        if (p.endsWith("/users/v1/authenticate/") || p.endsWith("/users/v1/sso-authenticate/")) return authenticate(r);
        if (p.equals("/native/request_otp/")) return requestOtp(r);
        if (p.equals("/login/")) return login(r);
        if (p.equals("/login/social/") || p.equals("/connect/social/")) return error(400, "social sign-in is not available");
        if (p.endsWith("/users/me/") || p.endsWith("/users/v1/me/")) return me(r);
        if (p.endsWith("/token/refresh/")) return refresh(r);
        // The uploaded picture is not kept, and the reply only names a path built from the
        // caller's id.
        if (p.endsWith("/upload/profile/")) return ok(map("image", "users/" + caller(r).id + ".png"));
        if (p.equals("/feedback/")) return ticket(r);
        if (p.contains("/session/") || p.endsWith("/sso/") || p.endsWith("/sso-user/")) return session(r);
        return error(404, "no route for " + m + " " + r.path);
    }

    private static Matcher match(String regex, String path) {
        Matcher mt = Pattern.compile(regex).matcher(path);
        return mt.matches() ? mt : null;
    }

    // ---- views of the state ----

    @SuppressWarnings("unchecked")
    private List<Integer> ids(Object list) {
        List<Integer> out = new ArrayList<>();
        if (list != null) for (Object o : (List<Object>) list) out.add(num(o));
        return out;
    }

    private List<Map<String, Object>> reviewsFor(int bookId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rv : reviews) if (num(rv.get("book")) == bookId) out.add(rv);
        return out;
    }

    private double rating(int bookId) {
        List<Map<String, Object>> rs = reviewsFor(bookId);
        if (rs.isEmpty()) return 0;
        double sum = 0;
        for (Map<String, Object> rv : rs) sum += num(rv.get("rating"));
        return Math.round(sum / rs.size() * 10) / 10.0;
    }

    private Map<String, Object> person(Map<String, Object> a) {
        return map("id", a.get("id"), "name", a.get("name"), "name_bn", a.get("name_bn"), "image", a.get("image"));
    }

    private List<Object> authorsOf(Map<String, Object> b) {
        List<Object> out = new ArrayList<>();
        for (int id : ids(b.get("authors"))) out.add(person(authors.get(id)));
        return out;
    }

    /** A book as the list endpoints send it. */
    private Map<String, Object> card(Map<String, Object> b) {
        int id = num(b.get("id"));
        return map("id", id, "title", b.get("title"), "cover", b.get("cover"), "price", b.get("price"),
                "discount", b.get("discount"), "rating", rating(id), "reviews", reviewsFor(id).size(),
                "type", b.get("type"), "book_type", b.get("type"), "paid", b.get("paid"),
                "pre_order", b.get("pre_order"), "availability_date", b.get("availability_date"),
                "authors", authorsOf(b));
    }

    private List<Object> cards(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : list) out.add(card(b));
        return out;
    }

    private static Map<String, Object> bookList(List<Object> cards) {
        return map("books", cards);
    }

    private List<Map<String, Object>> sorted(Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> list = new ArrayList<>(books.values());
        list.sort(order);
        return list;
    }

    private Object home(boolean shortStories) {
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> pool = new ArrayList<>();
        for (Map<String, Object> b : books.values()) {
            if ((num(b.get("type")) == 5) == shortStories) pool.add(b);
        }
        List<Map<String, Object>> newest = new ArrayList<>(pool);
        newest.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("date_published"))).reversed());
        List<Map<String, Object>> popular = new ArrayList<>(pool);
        popular.sort(Comparator.comparingInt((Map<String, Object> b) -> reviewsFor(num(b.get("id"))).size()).reversed());
        if (!popular.isEmpty()) {
            rows.add(map("type", "book", "layout", "book_spotlight", "title", "Spotlight", "title_bn", "Spotlight",
                    "data", card(popular.get(0))));
        }
        rows.add(map("type", "book-list", "layout", "book_horizontal_xl", "title", "New", "title_bn", "New",
                "more", "type=new", "data", cards(newest)));
        rows.add(map("type", "book-list", "layout", "book_horizontal_sm", "title", "Popular", "title_bn", "Popular",
                "more", "type=popular", "data", cards(popular)));
        if (shortStories) return rows;
        rows.add(map("type", "author-list", "layout", "author_horizontal_sm", "title", "Authors", "title_bn", "Authors",
                "more", "authors", "data", groupTiles(authors, "authors")));
        rows.add(map("type", "publisher-list", "layout", "publisher_horizontal_sm", "title", "Publishers", "title_bn", "Publishers",
                "more", "publishers", "data", groupTiles(publishers, "publishers")));
        rows.add(map("type", "category-list", "layout", "category_horizontal_sm", "title", "Categories", "title_bn", "Categories",
                "more", "categories", "data", groupTiles(categories, "category")));
        List<Object> cols = new ArrayList<>();
        for (Map<String, Object> c : collections.values()) {
            cols.add(map("id", c.get("id"), "title", c.get("title"), "subtitle", c.get("subtitle"),
                    "color", c.get("color"), "more", "collection=" + c.get("id")));
        }
        rows.add(map("type", "collection-list", "layout", "collection_horizontal", "title", "Collections", "title_bn", "Collections", "data", cols));
        // The store home answers its rows with the sliders above them; the short story home is
        // the rows alone.
        return map("sliders", sliders, "rows", rows);
    }

    private List<Object> moreBooks(Request r) {
        String type = r.q("type");
        int offset = r.q("offset") == null ? 0 : num(r.q("offset"));
        List<Map<String, Object>> list;
        if ("popular".equals(type)) {
            list = sorted(Comparator.comparingInt((Map<String, Object> b) -> reviewsFor(num(b.get("id"))).size()).reversed());
        } else if (r.q("collection") != null) {
            list = new ArrayList<>();
            for (int id : ids(collections.get(num(r.q("collection"))).get("books"))) list.add(books.get(id));
        } else if (r.q("category") != null) {
            list = byGroupBooks("categories", num(r.q("category")));
        } else {
            list = sorted(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("date_published"))).reversed());
        }
        List<Map<String, Object>> page = list.subList(Math.min(offset, list.size()), list.size());
        return cards(page);
    }

    private Reply collection(int id) {
        Map<String, Object> c = collections.get(id);
        if (c == null) return error(404, "no such collection");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int b : ids(c.get("books"))) list.add(books.get(b));
        return ok(bookList(cards(list)));
    }

    private List<Map<String, Object>> byGroupBooks(String group, int id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : books.values()) {
            boolean in = group.equals("publishers") ? num(b.get("publisher")) == id : ids(b.get(group)).contains(id);
            if (in) list.add(b);
        }
        return list;
    }

    private List<Object> byGroup(String group, int id) {
        return cards(byGroupBooks(group, id));
    }

    private int followers(String group, int id) {
        int n = 0;
        for (User u : users.values()) {
            if ((group.startsWith("author") ? u.followedAuthors : u.followedPublishers).contains(id)) n++;
        }
        return n;
    }

    private List<Object> groupTiles(Map<Integer, Map<String, Object>> group, String kind) {
        String key = kind.startsWith("author") ? "authors" : kind.startsWith("publisher") ? "publishers" : "categories";
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : group.values()) {
            int id = num(g.get("id"));
            Map<String, Object> t = person(g);
            t.put("books", byGroupBooks(key, id).size());
            t.put("follower", key.equals("categories") ? 0 : followers(key, id));
            out.add(t);
        }
        return out;
    }

    private List<Object> featuredCategories() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : categories.values()) {
            Map<String, Object> t = person(c);
            t.put("books", byGroupBooks("categories", num(c.get("id"))).size());
            out.add(t);
        }
        return out;
    }

    private List<Object> byAlphabet(String group, String alphabet) {
        List<Object> out = new ArrayList<>();
        for (Object o : groupTiles(group.equals("authors") ? authors : publishers, group)) {
            Map<?, ?> t = (Map<?, ?>) o;
            String name = String.valueOf(t.get("name"));
            if (alphabet == null || alphabet.isEmpty() || name.toLowerCase(Locale.ROOT).startsWith(alphabet.toLowerCase(Locale.ROOT))) out.add(t);
        }
        return out;
    }

    private Reply bookDetail(Request r, int id) {
        Map<String, Object> b = books.get(id);
        if (b == null) return error(404, "no such book");
        User u = caller(r);
        Map<String, Object> d = card(b);
        d.put("description", b.get("description"));
        d.put("language", b.get("language"));
        d.put("pages", b.get("pages"));
        d.put("isbn", b.get("isbn"));
        d.put("date_published", b.get("date_published"));
        d.put("has_preview", b.get("has_preview"));
        d.put("price_android", String.valueOf(b.get("price")));
        d.put("status", 1);
        List<Object> cats = new ArrayList<>();
        List<Object> standings = new ArrayList<>();
        for (int c : ids(b.get("categories"))) {
            cats.add(person(categories.get(c)));
            for (Object s : bestSellers(c)) {
                Map<?, ?> best = (Map<?, ?>) s;
                if (num(best.get("id")) == id) standings.add(map("category_id", c, "position", best.get("position")));
            }
        }
        d.put("categories", cats);
        d.put("standings", standings);
        d.put("publisher", person(publishers.get(num(b.get("publisher")))));
        d.put("text_reviews", reviewsFor(id).size());
        d.put("bought", u.purchased.contains(id));
        d.put("credit", u.credit);
        d.put("show_credit_as_payment_option", u.credit > 0);
        boolean following = false;
        int authorFollowers = 0;
        for (int a : ids(b.get("authors"))) {
            following |= u.followedAuthors.contains(a);
            authorFollowers += followers("authors", a);
        }
        d.put("is_following_author", following);
        d.put("author_followers_count", authorFollowers);
        d.put("share_url", "books/" + id);
        for (Map<String, Object> rv : reviewsFor(id)) {
            if (num(rv.get("user")) == u.id) d.put("my_review", reviewJson(rv));
        }
        return ok(d);
    }

    private Map<String, Object> reviewJson(Map<String, Object> rv) {
        User author = users.get(num(rv.get("user")));
        return map("id", rv.get("id"), "book", rv.get("book"), "rating", rv.get("rating"), "text", rv.get("text"),
                "expert", Boolean.TRUE.equals(rv.get("expert")), "status", 1, "last_updated", rv.get("date"),
                "date_created", rv.get("date"),
                "user", author == null ? null : map("id", author.id, "name", author.name));
    }

    private List<Object> reviewsOf(int bookId, String page) {
        List<Object> out = new ArrayList<>();
        int p = page == null ? 1 : num(page);
        List<Map<String, Object>> rs = reviewsFor(bookId);
        for (int i = (p - 1) * 10; i < Math.min(rs.size(), p * 10); i++) out.add(reviewJson(rs.get(i)));
        return out;
    }

    private Reply postReview(Request r) {
        User u = caller(r);
        int book = r.fi("book", 0);
        if (!books.containsKey(book)) return error(404, "no such book");
        int rating = r.fi("rating", 0);
        if (rating < 1 || rating > 5) return error(400, "rating must be 1 to 5");
        for (Map<String, Object> rv : reviewsFor(book)) {
            if (num(rv.get("user")) == u.id) return error(400, "already reviewed");
        }
        Map<String, Object> rv = map("id", ++nextId, "book", book, "user", u.id, "rating", rating, "text", r.f("text"), "date", today());
        reviews.add(rv);
        return new Reply(201, userReview(rv));
    }

    private Map<String, Object> userReview(Map<String, Object> rv) {
        return map("id", rv.get("id"), "book", rv.get("book"), "user", rv.get("user"), "rating", rv.get("rating"),
                "text", rv.get("text"), "expert", Boolean.TRUE.equals(rv.get("expert")), "status", 1,
                "date_created", rv.get("date"), "last_updated", rv.get("date"));
    }

    private Reply updateReview(Request r, int id) {
        User u = caller(r);
        for (Map<String, Object> rv : reviews) {
            if (num(rv.get("id")) == id) {
                if (num(rv.get("user")) != u.id) return error(403, "not your review");
                rv.put("text", r.f("text"));
                rv.put("rating", r.fi("rating", num(rv.get("rating"))));
                rv.put("date", today());
                return ok(userReview(rv));
            }
        }
        return error(404, "no such review");
    }

    private Reply makeExpert(Request r) {
        if (!caller(r).admin) return error(403, "admins only");
        int id = r.fi("review_id", 0);
        for (Map<String, Object> rv : reviews) {
            if (num(rv.get("id")) == id) {
                rv.put("expert", true);
                return ok(map("id", id, "expert", true));
            }
        }
        return error(404, "no such review");
    }

    private List<Object> related(int id) {
        Map<String, Object> b = books.get(id);
        List<Object> out = new ArrayList<>();
        if (b == null) return out;
        for (Map<String, Object> o : books.values()) {
            if (o == b) continue;
            boolean shared = !Collections.disjoint(ids(o.get("categories")), ids(b.get("categories")))
                    || !Collections.disjoint(ids(o.get("authors")), ids(b.get("authors")));
            if (shared) out.add(card(o));
        }
        return out;
    }

    private static boolean contains(Object text, String q) {
        return text != null && String.valueOf(text).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    private Map<String, Object> searchHit(Map<String, Object> b) {
        Map<String, Object> hit = card(b);
        hit.put("type", "book");
        hit.put("image", b.get("cover"));
        hit.put("name_bn", b.get("title"));
        List<Object> names = new ArrayList<>();
        for (int a : ids(b.get("authors"))) {
            Map<String, Object> au = authors.get(a);
            names.add(map("id", a, "name", au.get("name") + "#" + a, "name_bn", au.get("name_bn")));
        }
        hit.put("authors", names);
        return hit;
    }

    private List<Object> mainSearch(String q) {
        List<Object> out = new ArrayList<>();
        if (q == null || q.trim().isEmpty()) return out;
        for (Map<String, Object> b : books.values()) if (contains(b.get("title"), q)) out.add(searchHit(b));
        String[][] groups = {{"author", "authors"}, {"publisher", "publishers"}, {"category", "categories"}};
        for (String[] g : groups) {
            Map<Integer, Map<String, Object>> all = g[0].equals("author") ? authors : g[0].equals("publisher") ? publishers : categories;
            for (Map<String, Object> o : all.values()) {
                if (!contains(o.get("name"), q) && !contains(o.get("name_bn"), q)) continue;
                int id = num(o.get("id"));
                Map<String, Object> hit = person(o);
                hit.put("title", o.get("name"));
                hit.put("type", g[0]);
                hit.put("count", byGroupBooks(g[1], id).size());
                hit.put("follower", g[0].equals("category") ? 0 : followers(g[1], id));
                out.add(hit);
            }
        }
        return out;
    }

    private Map<String, Object> bookSearch(Request r) {
        String q = r.q("q");
        String author = r.q("author"), publisher = r.q("publisher"), category = r.q("category"), language = r.q("language");
        if ("category".equals(r.q("filter_type"))) category = r.q("filter_id");
        if ("author".equals(r.q("filter_type"))) author = r.q("filter_id");
        if ("publisher".equals(r.q("filter_type"))) publisher = r.q("filter_id");
        String free = r.q("free");
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> b : books.values()) {
            if (q != null && !q.isEmpty() && !contains(b.get("title"), q)) {
                boolean byAuthor = false;
                for (int a : ids(b.get("authors"))) byAuthor |= contains(authors.get(a).get("name"), q);
                if (!byAuthor) continue;
            }
            if (author != null && !ids(b.get("authors")).contains(num(author))) continue;
            if (publisher != null && num(b.get("publisher")) != num(publisher)) continue;
            if (category != null && !ids(b.get("categories")).contains(num(category))) continue;
            if (language != null && num(b.get("language")) != num(language)) continue;
            if (free != null && (num(b.get("price")) == 0) != (num(free) == 1 || free.equals("true"))) continue;
            matched.add(b);
        }
        String sort = r.q("sort");
        if (sort != null) {
            Comparator<Map<String, Object>> c = sort.contains("price")
                    ? Comparator.comparingDouble((Map<String, Object> b) -> num(b.get("price")) - num(b.get("discount")))
                    : Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("title")));
            matched.sort(sort.startsWith("-") ? c.reversed() : c);
        }
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("authors", facet(matched, authors, "authors", author));
        filters.put("publishers", facet(matched, publishers, "publisher", publisher));
        filters.put("categories", facet(matched, categories, "categories", category));
        Map<Integer, Integer> langs = new LinkedHashMap<>();
        int freeCount = 0;
        int[] priceCounts = new int[3];
        for (Map<String, Object> b : matched) {
            langs.merge(num(b.get("language")), 1, Integer::sum);
            int price = num(b.get("price")) - num(b.get("discount"));
            if (price == 0) freeCount++;
            priceCounts[price <= 100 ? 0 : price <= 200 ? 1 : 2]++;
        }
        List<Object> langFacet = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : langs.entrySet()) {
            langFacet.add(list(e.getKey(), e.getValue(), language != null && num(language) == e.getKey()));
        }
        filters.put("languages", langFacet);
        filters.put("price", list(list("0-100", priceCounts[0], false), list("101-200", priceCounts[1], false), list("201+", priceCounts[2], false)));
        filters.put("free", list(list(true, freeCount, "1".equals(free)), list(false, matched.size() - freeCount, "2".equals(free))));
        List<Object> hits = new ArrayList<>();
        for (Map<String, Object> b : matched) hits.add(searchHit(b));
        return map("filters", filters, "books", hits, "count", hits.size(), "best_sellers", Math.min(hits.size(), 10));
    }

    private List<Object> facet(List<Map<String, Object>> matched, Map<Integer, Map<String, Object>> group, String key, String selected) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> b : matched) {
            List<Integer> of = key.equals("publisher") ? Collections.singletonList(num(b.get("publisher"))) : ids(b.get(key));
            for (int id : of) counts.merge(id, 1, Integer::sum);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            out.add(list(group.get(e.getKey()).get("name") + " #" + e.getKey(), e.getValue(), selected != null && num(selected) == e.getKey()));
        }
        return out;
    }

    private List<Object> bestSellers(int category) {
        List<Map<String, Object>> list = category == 0 ? new ArrayList<>(books.values()) : byGroupBooks("categories", category);
        list.sort(Comparator.comparingInt((Map<String, Object> b) -> buyers(num(b.get("id")))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : list) {
            Map<String, Object> c = card(b);
            c.put("price_android", String.valueOf(b.get("price")));
            c.put("price_ios", String.valueOf(b.get("price")));
            c.put("hero", b.get("cover"));
            c.put("has_preview", b.get("has_preview"));
            c.put("position", out.size() + 1);
            out.add(c);
        }
        return out;
    }

    private int buyers(int bookId) {
        int n = 0;
        for (User u : users.values()) if (u.purchased.contains(bookId)) n++;
        return n;
    }

    private Reply profile(Request r, String group, int id) {
        Map<String, Object> g = (group.equals("authors") ? authors : publishers).get(id);
        if (g == null) return error(404, "not found");
        User u = caller(r);
        List<Map<String, Object>> list = byGroupBooks(group, id);
        Map<String, Object> who = person(g);
        who.put("description", g.get("description"));
        who.put("share_url", group + "/" + id);
        Map<String, Object> out = map(group.equals("authors") ? "author" : "publisher", who,
                "books_count", list.size(), "books", cards(list),
                "followers", followers(group, id), "following", 0,
                "best_sellers", new ArrayList<>(),
                "me", map("following", (group.equals("authors") ? u.followedAuthors : u.followedPublishers).contains(id), "bell", false));
        return ok(out);
    }

    private List<Object> quoteUrls() {
        List<Object> out = new ArrayList<>();
        for (Object o : quoteBackgrounds) out.add(map("url", o));
        return out;
    }

    // ---- user state ----

    private Reply collectionOf(Request r, String which) {
        User u = caller(r);
        Set<Integer> set = which.equals("cart") ? u.cart : u.wishlist;
        if (r.method.equals("GET")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : set) list.add(books.get(id));
            return ok(bookList(cards(list)));
        }
        String action = r.f("action");
        List<Integer> bookIds = new ArrayList<>();
        for (String s : r.fs("book_id")) bookIds.add(num(s));
        for (int id : bookIds) {
            if (!books.containsKey(id)) return error(404, "no such book " + id);
            if ("add".equals(action)) {
                if (which.equals("cart") && u.purchased.contains(id)) return error(400, "already purchased");
                set.add(id);
            } else if ("remove".equals(action) || "delete".equals(action)) {
                set.remove(id);
            } else {
                return error(400, "unknown action " + action);
            }
        }
        return ok(map("count", set.size(), "books", new ArrayList<Object>(set)));
    }

    private List<Object> ownedBooks(User u, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : u.purchased) {
            Map<String, Object> b = books.get(id);
            if (type == null || type.isEmpty() || type.equals("shelf") || type.equals("all") || String.valueOf(b.get("type")).equals(type)) list.add(b);
        }
        return cards(list);
    }

    private List<Object> activePromos(User u) {
        List<Object> out = new ArrayList<>();
        for (int id : u.promos) {
            Map<String, Object> p = promos.get(id);
            out.add(map("id", id, "code", p.get("code"), "title", p.get("title"), "discount", p.get("discount"),
                    "max_discount", p.get("max_discount"), "flat", p.get("flat"), "min_purchase_value", p.get("min_purchase_value"),
                    "expiry", p.get("expiry"), "used_count", num(p.getOrDefault("used_count", 0)),
                    "system_limit", p.get("system_limit"), "user_limit", 1, "user", u.id, "type", 0));
        }
        return out;
    }

    private Reply addPromo(Request r) {
        User u = caller(r);
        String code = r.f("code");
        for (Map<String, Object> p : promos.values()) {
            if (String.valueOf(p.get("code")).equalsIgnoreCase(code)) {
                if (String.valueOf(p.get("expiry")).compareTo(today()) < 0) return error(400, "promo expired");
                if (num(p.getOrDefault("used_count", 0)) >= num(p.get("system_limit"))) return error(400, "promo used up");
                u.promos.add(num(p.get("id")));
                return ok(map("id", p.get("id"), "code", p.get("code"), "title", p.get("title")));
            }
        }
        return error(404, "no such promo code");
    }

    /** Works out what the given books cost this user, with the promo and the user's credit. */
    private Map<String, Object> price(User u, List<Integer> bookIds, Integer promoId) {
        int gross = 0, bookDiscount = 0;
        List<Object> items = new ArrayList<>();
        for (int id : bookIds) {
            Map<String, Object> b = books.get(id);
            int price = num(b.get("price")), discount = Math.min(price, num(b.get("discount")));
            gross += price;
            bookDiscount += discount;
            items.add(map("id", id, "discount", discount, "original_discount", discount));
        }
        int promoDiscount = 0;
        if (promoId != null) {
            Map<String, Object> p = promos.get(promoId);
            if (p == null || !u.promos.contains(promoId)) throw new IllegalArgumentException("promo not added");
            int base = gross - bookDiscount;
            if (base >= num(p.get("min_purchase_value"))) {
                promoDiscount = Boolean.TRUE.equals(p.get("flat")) ? num(p.get("discount")) : base * num(p.get("discount")) / 100;
                promoDiscount = Math.min(Math.min(promoDiscount, num(p.get("max_discount"))), base);
            }
        }
        int afterDiscount = gross - bookDiscount - promoDiscount;
        int creditUsed = Math.min(u.credit, afterDiscount);
        return map("books_count", bookIds.size(), "gross_amount", gross, "discount", bookDiscount + promoDiscount,
                "credit", u.credit, "credit_used", creditUsed, "net_amount", afterDiscount - creditUsed,
                "need_payment", afterDiscount - creditUsed > 0, "discount_breakdown", items);
    }

    private Reply checkout(Request r) {
        User u = caller(r);
        List<Integer> bookIds = new ArrayList<>();
        String single = r.f("book_id");
        if (single != null) {
            for (String s : single.split(",")) bookIds.add(num(s.trim()));
        } else {
            String collection = r.f("collection");
            if (collection == null || collection.equals("cart")) {
                bookIds.addAll(u.cart);
            } else {
                for (String s : collection.split(",")) bookIds.add(num(s.trim()));
            }
        }
        if (bookIds.isEmpty()) return error(400, "nothing to check out");
        User owner = u;
        String giftPhone = r.f("gift_phone");
        if (giftPhone != null && !giftPhone.isEmpty()) {
            owner = null;
            for (User other : users.values()) if (giftPhone.equals(other.phone)) owner = other;
            if (owner == null) return error(400, "no user with that phone");
        }
        for (int id : bookIds) {
            if (!books.containsKey(id)) return error(404, "no such book " + id);
            if (owner.purchased.contains(id)) return error(400, "already purchased " + id);
        }
        Integer promoId = r.f("promo_id") == null || r.f("promo_id").isEmpty() ? null : r.fi("promo_id", 0);
        Map<String, Object> info = price(u, bookIds, promoId);
        boolean preview = "true".equals(r.f("calculate_only"));
        info.put("purchased_books", new ArrayList<>());
        if (preview) return ok(info);
        String code = "ORD-" + (++nextId);
        Map<String, Object> order = map("code", code, "user", u.id, "owner", owner.id, "books", bookIds,
                "credit_used", info.get("credit_used"), "promo", promoId, "paid", false);
        orders.put(code, order);
        info.put("order", code);
        if (!(Boolean) info.get("need_payment")) {
            fulfil(order);
            List<Map<String, Object>> bought = new ArrayList<>();
            for (int id : bookIds) bought.add(books.get(id));
            info.put("purchased_books", cards(bought));
        }
        // A priced order waits for the payment gateway, which has not paid it.
        return ok(info);
    }

    private void fulfil(Map<String, Object> order) {
        User u = users.get(num(order.get("user")));
        User owner = users.get(num(order.get("owner")));
        u.credit -= num(order.get("credit_used"));
        for (int id : ids(order.get("books"))) {
            owner.purchased.add(id);
            u.cart.remove(id);
            u.points += num(rewardRules.get("buy"));
        }
        if (order.get("promo") != null) {
            Map<String, Object> p = promos.get(num(order.get("promo")));
            p.put("used_count", num(p.getOrDefault("used_count", 0)) + 1);
            u.promos.remove(num(order.get("promo")));
        }
        order.put("paid", true);
    }

    private Reply orderStatus(String code) {
        Map<String, Object> order = orders.get(code);
        if (order == null) return error(404, "no such order");
        boolean paid = Boolean.TRUE.equals(order.get("paid"));
        List<Map<String, Object>> bought = new ArrayList<>();
        if (paid) for (int id : ids(order.get("books"))) bought.add(books.get(id));
        return ok(map("successful", paid, "status", paid ? 1 : 0, "purchased_books", cards(bought)));
    }

    private Reply download(Request r) {
        User u = caller(r);
        int id = r.fi("id", 0);
        Map<String, Object> b = books.get(id);
        if (b == null) return error(404, "no such book");
        boolean preview = "1".equals(r.f("preview")) || "true".equals(r.f("preview"));
        boolean free = num(b.get("price")) - num(b.get("discount")) <= 0;
        if (Boolean.TRUE.equals(b.get("pre_order")) && String.valueOf(b.get("availability_date")).compareTo(today()) > 0) {
            return new Reply(400, map("code", "pre_order", "availability_date", b.get("availability_date")));
        }
        if (free && ("1".equals(r.f("claim_free_book")) || "true".equals(r.f("claim_free_book")))) u.purchased.add(id);
        boolean allowed = u.purchased.contains(id) || (preview && Boolean.TRUE.equals(b.get("has_preview")));
        if (!allowed) return error(403, "book not purchased");
        String revision = String.valueOf(reviewsFor(id).size() + 1);
        return ok(map("key", sha256(u.id + ":" + id + ":" + preview), "querystring", "user=" + u.id + "&preview=" + preview,
                "revision", revision, "url", "http://" + r.headers.get("host") + "/files/book-" + id + ".epub"));
    }

    private Reply bookFile(Request r, int id) {
        Map<String, Object> b = books.get(id);
        if (b == null) return error(404, "no such book");
        // The served file is only the title and description as UTF-8 text, not the book the store
        // delivers.
        String text = b.get("title") + "\n" + b.get("description") + "\n";
        return new Reply(200, text.getBytes(StandardCharsets.UTF_8), "application/octet-stream");
    }

    private Reply scratchCard(Request r) {
        User u = caller(r);
        String code = r.f("code");
        if (usedCards.contains(code)) return new Reply(400, map("error", "already-used"));
        Integer amount = scratchCards.remove(code);
        if (amount == null) return new Reply(400, map("error", "invalid-code"));
        usedCards.add(code);
        u.credit += amount;
        return ok(map("credit", u.credit, "added_amount", amount));
    }

    private Reply follow(Request r) {
        User u = caller(r);
        String type = r.f("type");
        if (r.method.equals("POST")) {
            int id = r.fi("id", 0);
            Set<Integer> set = "publisher".equals(type) ? u.followedPublishers : u.followedAuthors;
            if (!("publisher".equals(type) ? publishers : authors).containsKey(id)) return error(404, "not found");
            if ("unfollow".equals(r.f("action"))) set.remove(id); else set.add(id);
            return ok(map("id", id, "following", set.contains(id), "followers", followers("publisher".equals(type) ? "publishers" : "authors", id)));
        }
        if (r.q("page") == null) {
            return ok(map("authors", u.followedAuthors.size(), "publishers", u.followedPublishers.size()));
        }
        List<Object> out = new ArrayList<>();
        boolean pubs = "publisher".equals(type);
        for (int id : pubs ? u.followedPublishers : u.followedAuthors) {
            Map<String, Object> g = (pubs ? publishers : authors).get(id);
            Map<String, Object> item = person(g);
            item.put("type", pubs ? 2 : 1);
            item.put("books", byGroupBooks(pubs ? "publishers" : "authors", id).size());
            item.put("follower", followers(pubs ? "publishers" : "authors", id));
            item.put("following", true);
            item.put("bell", false);
            out.add(item);
        }
        return ok(out);
    }

    private Reply readStat(Request r) {
        User u = caller(r);
        u.readSeconds.merge(r.fi("book_id", 0), r.fi("duration", 0), Integer::sum);
        return ok(map("book_id", r.fi("book_id", 0), "duration", u.readSeconds.get(r.fi("book_id", 0))));
    }

    private Reply ticket(Request r) {
        Map<String, Object> t = map("id", ++nextId, "user", caller(r).id, "book_id", r.f("book_id"), "details", r.f("details"),
                "issues", r.f("issues"), "body", r.body);
        tickets.add(t);
        return new Reply(201, map("id", t.get("id")));
    }

    private Map<String, Object> rewards(User u) {
        Map<String, Object> rules = new LinkedHashMap<>(rewardRules);
        rules.put("user", u.id);
        rules.put("balance", u.points);
        return map("refers", u.refers, "credit", u.credit, "rewards", rules);
    }

    private Reply redeem(Request r) {
        User u = caller(r);
        int points = r.fi("points", 0);
        int rate = num(rewardRules.get("exchange_rate"));
        if (points <= 0 || points > u.points) return new Reply(400, list("not-enough-points"));
        if (points % rate != 0) return new Reply(400, list("points-not-a-multiple-of-" + rate));
        u.points -= points;
        u.credit += points / rate;
        u.history.add(map("id", ++nextId, "amount", -points, "time", today(), "reason", "redeem"));
        return ok(map("credit", u.credit, "point_balance", u.points));
    }

    private Reply adminInfo(Request r) {
        if (!caller(r).admin) return error(403, "admins only");
        for (User u : users.values()) {
            if (r.q("phone") != null && r.q("phone").equals(u.phone)) {
                List<Object> devs = new ArrayList<>();
                for (Map.Entry<String, String> d : devices.entrySet()) {
                    if (String.valueOf(u.id).equals(d.getValue())) devs.add(map("name", d.getKey(), "date_created", today()));
                }
                // date_joined is the same fixed value for every user here, not the user's own join
                // date.
                return ok(map("user", map("name", u.name, "date_joined", "2024-01-01", "credit", u.credit), "devices", devs,
                        "eligible", devs.size() < 3));
            }
        }
        return error(404, "no such user");
    }

    private Reply updateName(Request r) {
        User u = caller(r);
        String name = r.f("name");
        if (name == null || name.trim().isEmpty()) return error(400, "name required");
        u.name = name.trim();
        return ok(map("id", u.id, "name", u.name));
    }

    /** A device without sign-in gets its own guest account and a session token for it. */
    private Reply registerDevice(Request r) {
        String device = r.f("device");
        if (device == null || device.isEmpty()) return error(400, "device required");
        Integer id = deviceUsers.get(device);
        if (id == null && r.f("old_device") != null) id = deviceUsers.get(r.f("old_device"));
        if (id == null) {
            User guest = new User();
            guest.id = ++nextId;
            guest.name = "Guest";
            users.put(guest.id, guest);
            id = guest.id;
        }
        deviceUsers.put(device, id);
        String token = (String) issue(users.get(id)).get("access_token");
        return ok(map("device", id, "access_token", token));
    }

    private Reply device(Request r) {
        User u = caller(r);
        String token = r.f("token") != null ? r.f("token") : r.f("device_id");
        String id = devices.containsKey(token) ? token : sha256("device:" + token + ":" + u.id).substring(0, 16);
        devices.put(id, String.valueOf(u.id));
        return ok(map("device_id", id));
    }

    // ---- writer ----

    private Map<String, Object> storyJson(Map<String, Object> d) {
        return map("id", d.get("id"), "title", d.get("title"), "cover", d.get("cover"), "description", d.get("description"),
                "status", d.get("status"), "publish_status", d.get("publish_status"), "language", 1, "type", 5,
                "paid", num(d.getOrDefault("price", 0)) > 0, "price", String.valueOf(d.getOrDefault("price", 0)), "discount", "0",
                "categories", d.getOrDefault("categories", new ArrayList<>()), "reviews", 0);
    }

    private Map<String, Object> myDrafts(User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : drafts.values()) if (num(d.get("user")) == u.id) out.add(storyJson(d));
        return map("count", out.size(), "next", null, "prev", null, "results", out);
    }

    private Reply saveDraft(Request r, Integer id) {
        User u = caller(r);
        Map<String, Object> d;
        if (id == null) {
            d = map("id", ++nextId, "user", u.id, "status", 0, "publish_status", null);
            drafts.put(num(d.get("id")), d);
        } else {
            d = drafts.get(id);
            if (d == null) return error(404, "no such draft");
            if (num(d.get("user")) != u.id) return error(403, "not your draft");
        }
        for (String k : new String[]{"title", "description", "price"}) if (r.f(k) != null) d.put(k, r.f(k));
        // Only a path naming the draft is recorded, and the uploaded cover itself is not stored.
        if (r.f("cover") != null || r.f("cover_upload") != null) d.put("cover", "covers/draft-" + d.get("id") + ".png");
        if (!r.fs("categories").isEmpty()) {
            List<Object> cats = new ArrayList<>();
            for (String c : r.fs("categories")) cats.add(person(categories.get(num(c))));
            d.put("categories", cats);
        }
        return new Reply(id == null ? 201 : 200, storyJson(d));
    }

    private Map<String, Object> contentJson(Map<String, Object> c, boolean withData) {
        Map<String, Object> m = map("id", c.get("id"), "name", c.get("name"), "weight", c.get("weight"), "type", c.get("type"),
                "pricing", c.get("pricing"));
        if (withData) m.put("data", c.get("data"));
        return m;
    }

    private List<Object> draftContents(int draftId, boolean withData) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : contents.values()) if (num(c.get("draft")) == draftId) list.add(c);
        list.sort(Comparator.comparingInt(c -> num(c.get("weight"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list) out.add(contentJson(c, withData));
        return out;
    }

    private Reply saveContent(Request r, Long id) {
        Map<String, Object> c;
        if (id == null) {
            int draft = r.fi("draft_id", 0);
            if (!drafts.containsKey(draft)) return error(404, "no such draft");
            c = map("id", (long) ++nextId, "draft", draft);
            contents.put((Long) c.get("id"), c);
        } else {
            c = contents.get(id);
            if (c == null) return error(404, "no such content");
        }
        for (String k : new String[]{"name", "data"}) if (r.f(k) != null) c.put(k, r.f(k));
        for (String k : new String[]{"weight", "type", "pricing"}) if (r.f(k) != null) c.put(k, r.fi(k, 0));
        return ok(contentJson(c, true));
    }

    private Reply content(long id) {
        Map<String, Object> c = contents.get(id);
        return c == null ? error(404, "no such content") : ok(contentJson(c, true));
    }

    @SuppressWarnings("unchecked")
    private Reply addChapters(Request r) {
        int draft = num(r.q("draft_id"));
        if (!drafts.containsKey(draft)) return error(404, "no such draft");
        int added = 0;
        for (Object o : (List<Object>) new Json(r.body).value()) {
            Map<String, Object> ch = (Map<String, Object>) o;
            Map<String, Object> c = map("id", (long) ++nextId, "draft", draft, "name", ch.get("name"), "data", ch.get("data"),
                    "weight", num(ch.get("weight")), "type", num(ch.get("type")), "pricing", 0);
            contents.put((Long) c.get("id"), c);
            added++;
        }
        return new Reply(201, map("added", added, "chapters", draftContents(draft, false)));
    }

    private Reply publishRequest(Request r) {
        int book = r.fi("book", 0);
        Map<String, Object> d = drafts.get(book);
        if (d == null) return error(404, "no such draft");
        if (draftContents(book, false).isEmpty()) return error(400, "a story needs a chapter");
        d.put("publish_status", 0);
        Map<String, Object> b = map("id", book, "title", d.get("title"), "cover", d.get("cover"), "description", d.get("description"),
                "price", num(d.getOrDefault("price", 0)), "discount", 0, "type", 5, "language", 1, "pages", 0,
                "date_published", today(), "authors", new ArrayList<>(), "publisher", publishers.keySet().iterator().next(),
                "categories", new ArrayList<>(), "paid", num(d.getOrDefault("price", 0)) > 0, "pre_order", false, "has_preview", true);
        books.put(book, b);
        return new Reply(201, map("id", ++nextId, "book", String.valueOf(book), "status", 0));
    }

    private Reply chapterContent(Request r, int bookId) {
        long contentId = Long.parseLong(r.q("content_id"));
        Map<String, Object> c = contents.get(contentId);
        if (c == null || num(c.get("draft")) != bookId) return error(404, "no such chapter");
        Map<String, Object> b = books.get(bookId);
        boolean paid = num(c.getOrDefault("pricing", 0)) > 0;
        if (paid && (b == null || !caller(r).purchased.contains(bookId))) return error(403, "chapter not purchased");
        Map<String, Object> out = contentJson(c, true);
        List<Object> all = draftContents(bookId, false);
        for (int i = 0; i < all.size(); i++) {
            if (num(((Map<?, ?>) all.get(i)).get("id")) == contentId && i + 1 < all.size()) out.put("next", all.get(i + 1));
        }
        return ok(out);
    }

    // ---- account ----

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    private Reply requestOtp(Request r) {
        String phone = r.f("phone");
        if (phone == null || !phone.matches("\\+?\\d{8,15}")) return error(400, "invalid phone");
        boolean dryRun = "true".equals(r.f("dry_run"));
        // The code is only kept for lastOtp, and no SMS is sent as the account server would send
        // one.
        if (!dryRun) otps.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(map("can_input_otp", !dryRun));
    }

    private Map<String, Object> issue(User u) {
        String token = sha256("token:" + u.id + ":" + random.nextLong());
        String sso = sha256("sso:" + token);
        tokens.put(token, u.id);
        tokens.put(sso, u.id);
        return map("access_token", token, "sso_token", sso, "has_pwd", u.password != null,
                "sso_user", map("id", u.id, "name", u.name, "phone", u.phone), "connected_social", null);
    }

    private Reply login(Request r) {
        String phone = r.f("phone");
        if (r.f("otp") != null) {
            String expected = otps.get(phone);
            if (expected == null || !expected.equals(r.f("otp"))) return error(401, "wrong code");
            otps.remove(phone);
            User u = byPhone(phone);
            if (u == null) {
                u = new User();
                u.id = ++nextId;
                u.phone = phone;
                users.put(u.id, u);
            }
            return ok(issue(u));
        }
        User u = byPhone(phone);
        if (u == null || u.password == null || !u.password.equals(r.f("password"))) return error(401, "wrong phone or password");
        return ok(issue(u));
    }

    private Reply me(Request r) {
        User u = caller(r);
        if (u.id == 0) return error(401, "not signed in");
        if (r.method.equals("POST") || r.method.equals("PATCH")) {
            if (r.f("name") != null) u.name = r.f("name");
            if (r.f("email") != null) u.email = r.f("email");
            if (r.f("password") != null) {
                if (u.password != null && !u.password.equals(r.f("old_password"))) return error(400, "old password does not match");
                u.password = r.f("password");
            }
        }
        return ok(map("id", u.id, "name", u.name, "phone", u.phone, "email", u.email, "image", null, "img_ver", "0",
                "gender", null, "pwd", u.password != null));
    }

    /** The main app's own session after an account sign-in (form access_token or sso_token; device, old_device). */
    private Reply authenticate(Request r) {
        String token = r.f("access_token") != null ? r.f("access_token") : r.f("sso_token");
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) return error(401, "unknown token");
        User u = users.get(id);
        if (r.f("device") != null) deviceUsers.put(r.f("device"), u.id);
        return ok(map("user", map("id", u.id, "name", u.name, "name_bn", u.name, "email", u.email, "img_ver", "0",
                        "image", null, "phone", u.phone),
                "access_token", issue(u).get("access_token"), "device", u.id, "pwd", u.password != null,
                "connectedSocial", null, "admin", u.admin));
    }

    private Reply refresh(Request r) {
        Integer id = tokens.get(r.f("token"));
        if (id == null) return error(401, "unknown token");
        Map<String, Object> issued = issue(users.get(id));
        return ok(map("access_token", issued.get("access_token"), "token", issued.get("access_token")));
    }

    private Reply session(Request r) {
        String token = r.f("access_token") != null ? r.f("access_token") : r.f("sso_token");
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            User u = caller(r);
            if (u.id == 0) return error(401, "unknown token");
            id = u.id;
        }
        return ok(issue(users.get(id)));
    }

    // ---- helpers ----

    private static String today() {
        return java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).intValue();
        String s = o.toString().trim();
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        Collections.addAll(l, items);
        return l;
    }

    /** Minimal JSON reader and writer (objects, arrays, strings, numbers, booleans, null). */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = (String) value();
                    ws();
                    i++; // ':'
                    m.put(k, value());
                    ws();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(e);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                i++;
                return sb.toString();
            }
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.contains(".") || n.contains("e") || n.contains("E")) return Double.parseDouble(n);
            long l = Long.parseLong(n);
            return l == (int) l ? (Object) (int) l : (Object) l;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof Iterable) {
                sb.append('[');
                boolean first = true;
                for (Object x : (Iterable<?>) o) {
                    if (!first) sb.append(',');
                    first = false;
                    write(x, sb);
                }
                sb.append(']');
            } else if (o instanceof String) {
                sb.append('"');
                for (char c : ((String) o).toCharArray()) {
                    switch (c) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
                    }
                }
                sb.append('"');
            } else if (o instanceof Double) {
                double d = (Double) o;
                sb.append(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
            } else {
                sb.append(o);
            }
        }
    }
}
