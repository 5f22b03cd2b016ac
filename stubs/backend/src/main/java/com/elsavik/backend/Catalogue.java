// Backend stand-in for the app's server (a small working replacement, in memory), not the real service.
// Catalogue: loads src/main/resources/catalogue.json, renders products/chapters/authorities/categories with the
// app's JSON keys, generates the media files, and implements the search filters and facets.
package com.elsavik.backend;

import static com.elsavik.backend.Js.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class Catalogue {
    // filterIds the app itself builds (model/SearFilterX); the stand-in answers with the same ones.
    static final String CLASS_F = "605ec820084b70a3b27db3e2", PERSON_F = "603e4cc8cd498277ea6d06d7", PUB_F = "6069839d7f48ba5c26241691",
            TRANS_F = "606983b77f48ba5c26241ac3", CAT_F = "605ecbf1084b70a3b2a96bc3", CONTENT_F = "605f18e363334d8eaf222be0", FREE_F = "603e4db8cd498277ea6d09ee";
    static final Map<String, String> TYPE_LABEL = Map.of("Ebook", "کتاب متنی", "Audio Book", "کتاب صوتی", "Movie", "فیلم", "Print Book", "کتاب چاپی");

    /** The S3 bucket the full audio, video and e-book chapters sit in; the app presigns their urls, samples it plays as given. */
    static final String BUCKET = "elsavik-media";

    final String base; // http://127.0.0.1:PORT (no trailing slash)
    final JsonObject data;
    final Map<String, JsonObject> products = new LinkedHashMap<>(), authorities = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            chapters = new LinkedHashMap<>(), banners = new LinkedHashMap<>(), plans = new LinkedHashMap<>();
    final Map<String, String> parentCategory = new HashMap<>();
    final Map<String, JsonObject> productJson = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> fileTypes = new ConcurrentHashMap<>();

    Catalogue(String base) {
        this.base = base;
        try (InputStream in = Catalogue.class.getResourceAsStream("/catalogue.json")) {
            data = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, "catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        for (JsonElement e : arr(data, "authorities")) authorities.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "categories")) indexCategory(e.getAsJsonObject(), null);
        for (JsonElement e : arr(data, "banners")) banners.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "plans")) plans.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "products")) products.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonObject p : products.values()) productJson.put(str(p, "id"), renderProduct(p));
    }

    private void indexCategory(JsonObject c, String parent) {
        categories.put(str(c, "id"), c);
        if (parent != null) parentCategory.put(str(c, "id"), parent);
        for (JsonElement s : arr(c, "subCategories")) indexCategory(s.getAsJsonObject(), str(c, "id"));
    }

    String image(String key) { return base + "/media/images/" + key + ".png"; }

    /** People of a product with a role (Creator, Narrator, Director, Translator, Publisher). */
    List<JsonObject> people(JsonObject p, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(p, "people")) if (role == null || e.getAsJsonArray().get(0).getAsString().equals(role)) out.add(authorities.get(e.getAsJsonArray().get(1).getAsString()));
        return out;
    }

    /** Category ids of a product plus all their parents. */
    Set<String> categoryClosure(JsonObject p) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : arr(p, "categories")) for (String c = e.getAsString(); c != null; c = parentCategory.get(c)) out.add(c);
        return out;
    }

    boolean free(JsonObject p) { return bool(p, "free", false); }
    boolean hasContent(JsonObject p) { return chapters(p).stream().anyMatch(c -> !str(c, "type").endsWith("Sample")); }
    List<JsonObject> chapters(JsonObject p) { List<JsonObject> l = new ArrayList<>(); for (JsonElement e : arr(p, "chapters")) l.add(chapters.get(str(e.getAsJsonObject(), "id"))); return l; }

    private JsonObject renderChapter(JsonObject p, JsonObject c, int position) {
        String id = str(c, "id"), type = str(c, "type");
        long ms = num(c, "sec", 0) * 1000;
        JsonArray urls = new JsonArray();
        boolean s3 = !type.endsWith("Sample");
        if (type.startsWith("Audio")) {
            urls.add(s3(file("/media/audio/" + id + "-64.mp3", "audio/mpeg", Media.silentMp3(ms, 8), "64"), s3));
            urls.add(s3(file("/media/audio/" + id + "-128.mp3", "audio/mpeg", Media.silentMp3(ms, 16), "128"), s3));
        } else if (type.startsWith("Video")) {
            urls.add(s3(file("/media/video/" + id + ".mp3", "audio/mpeg", Media.silentMp3(ms, 16), "128"), s3));
        } else if (type.startsWith("Epub")) {
            List<String> sections = new ArrayList<>();
            for (JsonElement s : arr(p, "sections")) sections.add(s.getAsString());
            if (type.endsWith("Sample") && sections.size() > 1) sections = sections.subList(0, 1);
            String author = people(p, "Creator").stream().map(a -> str(a, "name")).findFirst().orElse("");
            urls.add(s3(file("/media/epub/" + id + ".epub", "application/epub+zip", Media.epub(id, str(p, "name"), author,
                    Objects.requireNonNullElse(str(p, "lang"), "en"), bool(p, "rtl", false), sections, str(p, "full")), null), s3));
        } else if (type.equalsIgnoreCase("pdf")) {
            List<String> sections = new ArrayList<>();
            for (JsonElement s : arr(p, "sections")) sections.add(s.getAsString());
            urls.add(file("/media/pdf/" + id + ".pdf", "application/pdf", Media.pdf(str(p, "name"), sections), null));
        }
        JsonObject ch = obj("id", id, "title", str(c, "title"), "durationInMilliseconds", (double) ms, "position", position,
                "urls", urls, "startTime", "0", "type", type, "productId", str(p, "id"));
        chapters.put(id, ch);
        return ch;
    }

    private JsonObject file(String path, String mime, byte[] bytes, String quality) {
        files.put(path, bytes);
        fileTypes.put(path, mime);
        return obj("url", base + path, "qualityRate", quality, "sizeInByte", bytes.length);
    }

    /** The file's url as an S3 object url of BUCKET (served path-style at /BUCKET/... once presigned against this server). */
    private JsonObject s3(JsonObject file, boolean s3) {
        if (s3) file.addProperty("url", "https://" + BUCKET + ".s3.us-west-1.amazonaws.com" + str(file, "url").substring(base.length()));
        return file;
    }

    private JsonObject renderProduct(JsonObject p) {
        String id = str(p, "id"), type = str(p, "type");
        int pos = 0;
        for (JsonElement c : arr(p, "chapters")) renderChapter(p, c.getAsJsonObject(), pos++);
        JsonArray attrs = new JsonArray();
        for (JsonElement e : arr(p, "people")) {
            JsonObject a = authorities.get(e.getAsJsonArray().get(1).getAsString());
            attrs.add(obj("specificationAttributeName", e.getAsJsonArray().get(0).getAsString(), "value", str(a, "name"), "valueClassTypeName", "Authority",
                    "valueId", str(a, "id"), "follows", false, "searchable", true, "pictureUrl", image(str(a, "id"))));
        }
        if (p.has("pages")) attrs.add(obj("specificationAttributeName", "Number of pages", "value", str(p, "pages"), "valueClassTypeName", "Number",
                "valueId", id + "-pages", "follows", false, "searchable", false, "pictureUrl", null));
        JsonArray similar = new JsonArray();
        for (JsonElement s : arr(p, "similar")) similar.add(obj("productId", s.getAsString(), "typeName", str(products.get(s.getAsString()), "type")));
        JsonArray crumbs = new JsonArray();
        List<String> chain = new ArrayList<>();
        JsonArray cats = arr(p, "categories");
        for (String c = cats.size() > 0 ? cats.get(0).getAsString() : null; c != null; c = parentCategory.get(c)) chain.add(0, c);
        for (String c : chain) crumbs.add(obj("id", c, "name", str(categories.get(c), "name"), "pictureUrl", image(c)));
        List<JsonObject> chs = chapters(p);
        JsonObject main = chs.stream().filter(c -> !str(c, "type").endsWith("Sample")).findFirst().orElse(null);
        String href = main == null || arr(main, "urls").size() == 0 ? "" : str(arr(main, "urls").get(0).getAsJsonObject(), "url");
        double duration = chs.stream().filter(c -> !str(c, "type").endsWith("Sample")).mapToDouble(c -> num(c, "durationInMilliseconds", 0)).sum();
        String ext = href.isEmpty() ? "" : href.substring(href.lastIndexOf('.') + 1);
        // a book's table of contents as a PDF (the sample sheet's "contents"), one page per section
        List<String> sections = new ArrayList<>();
        for (JsonElement s : arr(p, "sections")) sections.add(s.getAsString());
        String index = sections.isEmpty() ? null
                : str(file("/media/index/" + id + ".pdf", "application/pdf", Media.pdf(str(p, "name"), sections), null), "url");
        String author = String.join(", ", people(p, type.equals("Movie") ? "Director" : "Creator").stream().map(a -> str(a, "name")).toList());
        String narrator = String.join(", ", people(p, "Narrator").stream().map(a -> str(a, "name")).toList());
        String publisher = people(p, "Publisher").stream().map(a -> str(a, "name")).findFirst().orElse(null);
        long creation = LocalDate.parse(str(p, "startDate")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        JsonObject pic = obj("alternateText", str(p, "name"), "fullSizeImageUrl", image(id), "id", id + "-cover", "ImageUrl", image(id),
                "thumbImageUrl", image(id + "-thumb"), "title", str(p, "name"));
        return obj("id", id, "name", str(p, "name"), "classTypeId", "ct-" + type.toLowerCase(Locale.ROOT).replace(' ', '-'), "classTypeName", type,
                "displayDiscontinuedMessage", false, "flag", "", "fullDescription", str(p, "full"), "gtin", "", "metaDescription", str(p, "short"),
                "metaKeywords", str(p, "keywords"), "metaTitle", str(p, "name"), "seName", str(p, "seName"), "shortDescription", str(p, "short"),
                "showGtin", false, "showSku", false, "showVendor", false, "sku", id.toUpperCase(Locale.ROOT), "similarProducts", similar,
                "startDate", str(p, "startDate"), "vendorModel", "", "specificationAttributes", attrs, "pictures", List.of(pic),
                "lastChapter", "", "productUrl", base + "/product/" + str(p, "seName"), "indexUrl", index,
                "hasSample", chs.stream().anyMatch(c -> str(c, "type").endsWith("Sample")), "isRTL", bool(p, "rtl", false), "creation", creation,
                "href", href, "identifier", id, "progression", null, "ext", ext, "pictureUrl", image(id), "durationInMilliseconds", duration,
                "hasContent", hasContent(p), "breadCrumb", obj("items", crumbs), "isFree", free(p), "price", str(p, "price"), "imageUrl", image(id),
                "author", author, "narrator", narrator.isEmpty() ? null : narrator, "publisher", publisher, "numOfPages", p.has("pages") ? num(p, "pages", 0) : null,
                "audio", type.equals("Audio Book"), "category", chain.isEmpty() ? null : str(categories.get(chain.get(chain.size() - 1)), "name"));
    }

    JsonObject authority(JsonObject a) {
        return obj("authorityUrl", base + "/authority/" + str(a, "slug"), "description", str(a, "description"), "id", str(a, "id"),
                "name", str(a, "name"), "pictureUrl", image(str(a, "id")));
    }

    JsonArray categoryTree(JsonArray cats, Set<String> favourites) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            out.add(obj("id", str(c, "id"), "name", str(c, "name"), "isFavourite", favourites.contains(str(c, "id")), "pictureUrl", image(str(c, "id")),
                    "subCategories", categoryTree(arr(c, "subCategories"), favourites)));
        }
        return out;
    }

    /** Free-text match: every word of the query must occur in the name, keywords, description, people or categories. */
    boolean matchesQuery(JsonObject p, String query) {
        String q = norm(query);
        if (q.isEmpty()) return true;
        StringBuilder hay = new StringBuilder(norm(str(p, "name"))).append(' ').append(norm(str(p, "keywords"))).append(' ').append(norm(str(p, "short")));
        for (JsonObject a : people(p, null)) hay.append(' ').append(norm(str(a, "name")));
        for (String c : categoryClosure(p)) hay.append(' ').append(norm(str(categories.get(c), "name")));
        return Arrays.stream(q.split("\\s+")).allMatch(w -> hay.indexOf(w) >= 0);
    }

    /** searchSpecificIds: ids or names of an authority, a category or a product. */
    boolean matchesSpecific(JsonObject p, JsonArray ids) {
        if (ids.size() == 0) return true;
        for (JsonElement e : ids) {
            String v = norm(e.isJsonNull() ? "" : e.getAsString());
            if (v.isEmpty() || v.equals(norm(str(p, "id")))) return true;
            for (JsonObject a : people(p, null)) if (v.equals(norm(str(a, "id"))) || v.equals(norm(str(a, "name")))) return true;
            for (String c : categoryClosure(p)) if (v.equals(norm(c)) || v.equals(norm(str(categories.get(c), "name")))) return true;
        }
        return false;
    }

    /** Values a request filter selects: those marked alreadyFiltered (the app marks every value it chooses, and re-sends a
     *  search's answered filters with their unchosen values unmarked). */
    static List<JsonElement> selected(JsonObject filter) {
        List<JsonElement> marked = new ArrayList<>();
        for (JsonElement e : arr(filter, "values")) {
            if (!e.isJsonObject()) continue;
            JsonElement v = e.getAsJsonObject().get("value");
            if (v == null || v.isJsonNull()) continue;
            if (bool(e.getAsJsonObject(), "alreadyFiltered", false)) marked.add(v);
        }
        return marked;
    }

    boolean passes(JsonObject p, JsonObject filter) {
        String prop = Objects.requireNonNullElse(str(filter, "property"), ""), fid = Objects.requireNonNullElse(str(filter, "filterId"), "");
        List<JsonElement> values = selected(filter);
        if (values.isEmpty()) return true;
        if (prop.contains("HasContent") || fid.equals(CONTENT_F)) return !anyOn(values) || hasContent(p);
        if (prop.contains("Free") || fid.equals(FREE_F)) return !anyOn(values) || free(p);
        Set<String> wanted = new HashSet<>();
        for (JsonElement v : values) wanted.add(norm(v.isJsonPrimitive() ? v.getAsString() : v.toString()));
        if (prop.equals("ClassType") || fid.equals(CLASS_F))
            return wanted.contains(norm(str(p, "type"))) || wanted.contains(norm(TYPE_LABEL.get(str(p, "type"))));
        if (prop.contains("Category") || fid.equals(CAT_F)) {
            for (String c : categoryClosure(p)) if (wanted.contains(norm(c)) || wanted.contains(norm(str(categories.get(c), "name")))) return true;
            return false;
        }
        List<String> roles = switch (prop) {
            case "Author" -> List.of("Creator");
            case "Director", "Publisher", "Narrator", "Translator" -> List.of(prop);
            default -> fid.equals(PERSON_F) ? List.of("Creator", "Director") : fid.equals(PUB_F) ? List.of("Publisher", "Narrator")
                    : fid.equals(TRANS_F) ? List.of("Translator") : List.of();
        };
        if (roles.isEmpty()) return true; // a filter the stand-in does not know narrows nothing
        for (String role : roles) for (JsonObject a : people(p, role)) if (wanted.contains(norm(str(a, "id"))) || wanted.contains(norm(str(a, "name")))) return true;
        return false;
    }

    private static boolean anyOn(List<JsonElement> values) {
        for (JsonElement v : values) if (Js.truthy(v) || (v.isJsonPrimitive() && !v.getAsJsonPrimitive().isBoolean() && !v.getAsString().equalsIgnoreCase("false"))) return true;
        return false;
    }

    /** The filters a search answers with: values and counts over the products the query matched. */
    JsonArray facets(List<JsonObject> matched, JsonArray requested) {
        JsonArray out = new JsonArray();
        Map<String, Integer> types = new TreeMap<>(), authors = new TreeMap<>(), pubs = new TreeMap<>(), cats = new TreeMap<>();
        int withContent = 0, freeCount = 0;
        for (JsonObject p : matched) {
            types.merge(TYPE_LABEL.get(str(p, "type")), 1, Integer::sum);
            for (JsonObject a : people(p, "Creator")) authors.merge(str(a, "name"), 1, Integer::sum);
            for (JsonObject a : people(p, "Publisher")) pubs.merge(str(a, "name"), 1, Integer::sum);
            for (String c : categoryClosure(p)) cats.merge(str(categories.get(c), "name"), 1, Integer::sum);
            if (hasContent(p)) withContent++;
            if (free(p)) freeCount++;
        }
        out.add(facet(CLASS_F, "نوع محتوا", "ClassType", "SingleSelect", types, requested));
        out.add(facet(PERSON_F, "نویسندها", "Author", "MultiSelect", authors, requested));
        out.add(facet(PUB_F, "ناشر", "Publisher", "MultiSelect", pubs, requested));
        out.add(facet(CAT_F, "دسته‌بندی", "Products.Value.Category,Products.Value.ParentCategory", "MultiSelect", cats, requested));
        out.add(toggle(CONTENT_F, "فقط نمایش کتاب‌های محتوادار", "Products.Value.HasContent", withContent, requested));
        out.add(toggle(FREE_F, "رایگان", "Products.Value.Free", freeCount, requested));
        return out;
    }

    private static JsonObject request(JsonArray requested, String fid, String prop) {
        for (JsonElement e : requested)
            if (e.isJsonObject() && (prop.equals(str(e.getAsJsonObject(), "property")) || (fid.equals(str(e.getAsJsonObject(), "filterId")) && !prop.equals("Publisher"))))
                return e.getAsJsonObject();
        return null;
    }

    private static JsonObject facet(String fid, String name, String prop, String type, Map<String, Integer> counts, JsonArray requested) {
        JsonObject req = request(requested, fid, prop);
        Set<String> chosen = new HashSet<>();
        if (req != null) for (JsonElement v : selected(req)) chosen.add(norm(v.getAsString()));
        JsonArray values = new JsonArray();
        counts.forEach((v, n) -> values.add(obj("alreadyFiltered", chosen.contains(norm(v)), "count", n, "value", v)));
        return obj("filterId", fid, "name", name, "property", prop, "type", type, "values", values);
    }

    private static JsonObject toggle(String fid, String name, String prop, int count, JsonArray requested) {
        JsonObject req = request(requested, fid, prop);
        boolean on = req != null && anyOn(selected(req));
        return obj("filterId", fid, "name", name, "property", prop, "type", "Toggle", "values", List.of(obj("alreadyFiltered", on, "count", count, "value", true)));
    }

    /** The sorts the stand-in offers; `sorted` marks the one in force. */
    static final String[][] SORTS = {{"sort-newest", "جدیدترین", "StartDate", "false"}, {"sort-name", "نام", "Name", "true"},
            {"sort-rating", "بیشترین امتیاز", "Rating", "false"}, {"sort-popular", "محبوب‌ترین", "Popularity", "false"}};

    static JsonArray sorts(String activeId, Boolean ascending) {
        JsonArray out = new JsonArray();
        for (String[] s : SORTS) out.add(obj("ascending", s[0].equals(activeId) && ascending != null ? ascending : Boolean.parseBoolean(s[3]),
                "name", s[1], "property", s[2], "sortId", s[0], "sorted", s[0].equals(activeId)));
        return out;
    }
}
