/*
 * Bridges R.java ids from an aapt2 build and an aapt1 build, which must have the attr type at type
 * id 0x01, by swapping type id 0x01 with the attr type id. The "public-xml" command runs before
 * aapt1. It reads the ids from R.java, finds the attr type id and writes public.xml with the two
 * type ids swapped, plus ids.xml. It prints the attr type id, which the caller passes back as
 * ATTR. The "remap" command runs after aapt1 and swaps the same two type ids back. It patches
 * resources.arsc and binary XML in place through little-endian ByteBuffers, then rewrites the 0x7f
 * literals in the generated Java. swap and swapType undo themselves, so applying either one twice
 * restores the original id.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Keeps hand-written R.java ids valid when resources are built with aapt1.
 *
 * aapt1 insists that type 0x01 of a package is "attr" ("First type is not attr!"), while the
 * hand-written R classes come from an aapt2 build (attr = 0x7f04xxxx, anim = 0x7f01xxxx, ...).
 * So:
 *   public-xml OUT_RES SRC_DIR RES_DIR... : reads every R.java under SRC_DIR and writes
 *                                OUT_RES/values/public.xml that pins each resource that the RES_DIRs
 *                                define (ids always) to its R.java id, with type
 *                                ids 0x01 and the attr type swapped (the form aapt1 accepts), and
 *                                OUT_RES/values/ids.xml declaring every id (R.java's and each @+id in
 *                                the RES_DIRs: aapt1 rejects forward @id references and public ids
 *                                that only layouts define); prints the attr type id.
 *   remap APK GEN_DIR ATTR     : swaps type ids 0x01 <-> ATTR back everywhere in the built APK
 *                                (resources.arsc, every binary XML) and in aapt's R.java under GEN_DIR.
 * Run with the JDK's source launcher: java tools/ResIds.java ...
 */
public class ResIds {
    /**
     * With no arguments, args[0] throws ArrayIndexOutOfBoundsException. Any unknown command name
     * is rejected by the default branch.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "public-xml" -> {
                String[] resDirs = Arrays.copyOfRange(args, 3, args.length);
                // publicXml runs first because it is the only step that creates OUT_RES/values.
                // idsXml writes into that folder without creating it.
                publicXml(Path.of(args[1], "values", "public.xml"), Path.of(args[2]), defined(resDirs));
                idsXml(Path.of(args[1], "values", "ids.xml"), Path.of(args[2]), resDirs);
            }
            // ATTR is parsed as decimal, which matches the plain println(attrType) output of
            // public-xml.
            case "remap" -> remap(Path.of(args[1]), Path.of(args[2]), Integer.parseInt(args[3]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    // ---- public.xml from R.java ------------------------------------------------------------
    static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    /**
     * Matched only within a single class body at a time, so the same field name under two types
     * never collides. Both hex and decimal initializers are accepted.
     */
    static final Pattern FIELD = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    /**
     * Groups 1 and 2 match a named element. Groups 3 and 4 match an item written name-first, and
     * groups 5 and 6 one written type-first. Group 2 excludes ':' so names with a namespace prefix
     * are not matched.
     */
    static final Pattern VALUE = Pattern.compile(
            "<(string|color|dimen|style|attr|integer|bool|plurals|drawable|string-array|integer-array|array)\\s+name=\"([^\":]+)\"|<item\\s+(?:name=\"([^\"]+)\"\\s+type=\"(\\w+)\"|type=\"(\\w+)\"\\s+name=\"([^\"]+)\")");

    /** type/name (dots as underscores, as R.java writes them) -> the resource's real name, for what the res dirs define. */
    static Map<String, String> defined(String[] resDirs) throws IOException {
        // Keys look like "type/name". For example, style "Theme.App" gets key "style/Theme_App"
        // and value "Theme.App".
        Map<String, String> names = new HashMap<>();
        for (String dir : resDirs) {
            try (Stream<Path> s = Files.walk(Path.of(dir))) {
                for (Path f : s.filter(Files::isRegularFile).toList()) {
                    String folder = f.getParent().getFileName().toString(), file = f.getFileName().toString();
                    // Qualifiers after the first '-' are dropped, so drawable-hdpi and drawable
                    // give the same type, and duplicates simply overwrite each other.
                    String type = folder.split("-")[0];
                    if (!type.equals("values")) {
                        // The name is cut at the first dot, so "icon.9.png" becomes "icon". A file
                        // with no dot keeps its whole name.
                        String name = file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.'));
                        names.put(type + "/" + name, name);
                        continue;
                    }
                    Matcher m = VALUE.matcher(Files.readString(f));
                    while (m.find()) {
                        String t = m.group(1) != null ? m.group(1) : m.group(4) != null ? m.group(4) : m.group(5);
                        String n = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(6);
                        // string-array, integer-array and array all collapse to "array", because
                        // R.java has one array class for all three.
                        if (t.endsWith("array")) t = "array";
                        names.put(t + "/" + n.replace('.', '_'), n);
                    }
                }
            }
        }
        return names;
    }

    static void publicXml(Path out, Path src, Map<String, String> defined) throws IOException {
        Map<String, Integer> ids = new TreeMap<>();
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(src)) {
            // Sorting makes the scan order, and so any conflict error, the same on every run.
            rFiles = s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().toList();
        }
        for (Path f : rFiles) {
            String text = Files.readString(f);
            Matcher c = CLASS.matcher(text);
            List<int[]> starts = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // Each class body is taken from the end of its header to the end of the next class
            // header. The last body runs to the end of the text.
            while (c.find()) { starts.add(new int[] {c.end()}); names.add(c.group(1)); }
            for (int i = 0; i < names.size(); i++) {
                String type = names.get(i);
                // R is the outer class. The styleable class holds index constants and arrays, not
                // resource ids, so neither is read.
                if (type.equals("R") || type.equals("styleable")) continue;
                int from = starts.get(i)[0];
                int to = i + 1 < names.size() ? starts.get(i + 1)[0] : text.length();
                Matcher m = FIELD.matcher(text.substring(from, to));
                while (m.find()) {
                    String v = m.group(2);
                    // Parsing through Long and then casting keeps the 32-bit pattern even when the
                    // value is too large for Integer.parseInt.
                    int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
                    String key = type + "/" + m.group(1);
                    // The same type/name can appear in several R.java files. That is allowed only
                    // if every file gives it the same id.
                    Integer old = ids.put(key, id);
                    if (old != null && old != id)
                        throw new IllegalStateException(key + " has two ids: " + hex(old) + " and " + hex(id) + " (" + f + ")");
                }
            }
        }
        // Takes the type byte of the first attr key in TreeMap order. For example, 0x7f040123
        // gives 0x04. With no attrs the result is 1, which makes every later swap a no-op.
        int attrType = ids.entrySet().stream().filter(e -> e.getKey().startsWith("attr/"))
                .map(e -> (e.getValue() >> 16) & 0xff).findFirst().orElse(1);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from R.java by tools/ResIds.java -->\n<resources>\n");
        // This duplicate-id check covers every entry, including ones skipped by the filter below.
        Map<Integer, String> seen = new HashMap<>();
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            int id = e.getValue();
            String prev = seen.put(id, e.getKey());
            if (prev != null) throw new IllegalStateException(hex(id) + " is both " + prev + " and " + e.getKey());
            String[] tn = e.getKey().split("/", 2);
            // Ids are always pinned under their R.java name, since ids.xml declares them. Other
            // types are pinned only if the res dirs define them, and then under their real, dotted
            // name.
            String name = tn[0].equals("id") ? tn[1] : defined.get(e.getKey());
            // Only package 0x7f ids are written, so framework ids are never pinned.
            if ((id >>> 24) != 0x7f || name == null) continue;
            // With attrType 4, attr 0x7f040123 is written as 0x7f010123 and anim 0x7f010005 as
            // 0x7f040005.
            sb.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(name)
              .append("\" id=\"").append(hex(swap(id, attrType))).append("\" />\n");
        }
        sb.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb);
        // Standard output is how the caller learns the value it must pass to remap.
        System.out.println(attrType);
    }

    static void idsXml(Path out, Path src, String[] resDirs) throws IOException {
        // The TreeSet removes duplicates and sorts the names, so the output is stable.
        Set<String> names = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (String dir : resDirs) {
            try (Stream<Path> s = Files.walk(Path.of(dir))) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                    Matcher m = plusId.matcher(Files.readString(f));
                    while (m.find()) names.add(m.group(1));
                }
            }
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(p -> p.getFileName().toString().equals("R.java")).toList()) {
                String text = Files.readString(f);
                // The id body is cut at the first '}' after the header. A file without "class id "
                // adds nothing.
                int i = text.indexOf("class id ");
                if (i < 0) continue;
                Matcher m = FIELD.matcher(text.substring(i, text.indexOf('}', i)));
                while (m.find()) names.add(m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : names) sb.append("  <item type=\"id\" name=\"").append(n).append("\" />\n");
        Files.writeString(out, sb.append("</resources>\n"));
    }

    static int swap(int id, int attrType) {
        // Non-0x7f ids and attrType 1 pass through unchanged.
        if ((id >>> 24) != 0x7f || attrType == 1) return id;
        int t = (id >> 16) & 0xff;
        // Types 1 and attrType trade places and all other types stay as they are. With attrType 4,
        // type 1 becomes 4, 4 becomes 1 and 2 stays 2.
        int nt = t == 1 ? attrType : t == attrType ? 1 : t;
        // The mask 0xff00ffff clears the type byte before the new type is ORed in.
        return (id & 0xff00ffff) | (nt << 16);
    }

    static String hex(int id) { return String.format("0x%08x", id); }

    // ---- remap the built APK ---------------------------------------------------------------
    static void remap(Path apk, Path gen, int attrType) throws IOException {
        // attrType 1 means public-xml swapped nothing, so the APK and Java files are left
        // untouched.
        if (attrType == 1) return;
        // The new archive is written beside the APK and moved over it only after every entry has
        // been copied.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                // Each entry is read whole. remapTable and remapXml edit the array in place
                // without changing its length.
                byte[] data = in.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) data = remapTable(data, attrType);
                else if (e.getName().endsWith(".xml") && isBinaryXml(data)) data = remapXml(data, attrType);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // ZipOutputStream needs the size and CRC of a STORED entry before putNextEntry.
                // DEFLATED entries get these from the stream.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        // Matches lowercase hex only, in every .java file under GEN_DIR.
        Pattern lit = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})");
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = lit.matcher(Files.readString(f));
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    int id = (int) Long.parseLong("7f" + m.group(1) + m.group(2), 16);
                    // The replacement has no '$' or '\\', so appendReplacement inserts it as is.
                    m.appendReplacement(sb, String.format("0x%08x", swap(id, attrType)));
                }
                m.appendTail(sb);
                Files.writeString(f, sb);
            }
        }
    }

    static boolean isBinaryXml(byte[] d) {
        // The first two bytes are the little-endian chunk type 0x0003, the XML document chunk.
        return d.length >= 8 && (d[0] & 0xff) == 0x03 && d[1] == 0x00;
    }

    static ByteBuffer le(byte[] d) { return ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN); }

    static boolean isRefType(int dataType) {
        // These are Res_value's reference, attribute, dynamic reference and dynamic attribute
        // types, the only ones whose data is a resource id.
        return dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08;
    }

    /** Res_value at off: size(2) res0(1) dataType(1) data(4). */
    static void fixValue(ByteBuffer b, int off, int attrType) {
        // The dataType is at byte 3 and the 4-byte data at byte 4.
        int dataType = b.get(off + 3) & 0xff;
        if (isRefType(dataType)) fixId(b, off + 4, attrType);
    }

    static void fixId(ByteBuffer b, int off, int attrType) {
        b.putInt(off, swap(b.getInt(off), attrType));
    }

    static byte[] remapXml(byte[] d, int attrType) {
        ByteBuffer b = le(d);
        // Each chunk begins with type(2), headerSize(2) and size(4). The walk starts after the
        // document header.
        int headerSize = b.getShort(2) & 0xffff;
        int pos = headerSize;
        while (pos < d.length) {
            int type = b.getShort(pos) & 0xffff;
            int hSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            switch (type) {
                case 0x0180 -> { // resource map: uint32 attr ids
                    // Framework attr ids in the map are returned unchanged by swap.
                    for (int p = pos + hSize; p < pos + size; p += 4) fixId(b, p, attrType);
                }
                case 0x0102 -> { // start element
                    // The attribute extension is ns(4), name(4), attributeStart(2),
                    // attributeSize(2) and attributeCount(2). Each attribute's typed Res_value
                    // sits at +12, after ns, name and rawValue.
                    int ext = pos + hSize;
                    int attrStart = b.getShort(ext + 8) & 0xffff;
                    int attrSize = b.getShort(ext + 10) & 0xffff;
                    int count = b.getShort(ext + 12) & 0xffff;
                    for (int i = 0; i < count; i++) fixValue(b, ext + attrStart + i * attrSize + 12, attrType);
                }
                // The CDATA extension is data(4) followed by the typed Res_value.
                case 0x0104 -> fixValue(b, pos + hSize + 4, attrType); // CDATA
                default -> { }
            }
            pos += size;
        }
        return d;
    }

    static byte[] remapTable(byte[] d, int attrType) {
        ByteBuffer b = le(d);
        // The walk starts after the table header. Only package chunks change, and the global
        // string pool is left as it is.
        int pos = b.getShort(2) & 0xffff;
        while (pos < d.length) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0200) remapPackage(b, pos, attrType);
            pos += size;
        }
        return d;
    }

    static void remapPackage(ByteBuffer b, int pkg, int attrType) {
        int hSize = b.getShort(pkg + 2) & 0xffff;
        int size = b.getInt(pkg + 4);
        if (b.getInt(pkg + 8) != 0x7f) return;
        // type names: string i of typeStrings is the name of type id i+1 -> swap the two offsets
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        int poolHeader = b.getShort(typeStrings + 2) & 0xffff;
        int count = b.getInt(typeStrings + 8);
        if (count < attrType) throw new IllegalStateException("only " + count + " types, attr type would be " + attrType);
        // The string offset array follows the pool header. Swapping entries 0 and attrType-1
        // renames the two types without moving any string data.
        int o1 = typeStrings + poolHeader, o2 = typeStrings + poolHeader + (attrType - 1) * 4;
        int v1 = b.getInt(o1), v2 = b.getInt(o2);
        b.putInt(o1, v2);
        b.putInt(o2, v1);
        int pos = pkg + hSize;
        while (pos < pkg + size) {
            int type = b.getShort(pos) & 0xffff;
            int chSize = b.getShort(pos + 2) & 0xffff;
            int size2 = b.getInt(pos + 4);
            if (type == 0x0202) { // typeSpec
                b.put(pos + 8, (byte) swapType(b.get(pos + 8) & 0xff, attrType));
            } else if (type == 0x0201) { // type
                b.put(pos + 8, (byte) swapType(b.get(pos + 8) & 0xff, attrType));
                int flags = b.get(pos + 9) & 0xff;
                if ((flags & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunks not handled");
                int entryCount = b.getInt(pos + 12);
                // The entry offset array follows the chunk header. entriesStart comes from the
                // entriesStart field at +16.
                int entriesStart = pos + b.getInt(pos + 16);
                for (int i = 0; i < entryCount; i++) {
                    int off = b.getInt(pos + chSize + i * 4);
                    // -1 marks an entry absent in this configuration.
                    if (off == -1) continue;
                    int e = entriesStart + off;
                    int eSize = b.getShort(e) & 0xffff;
                    int eFlags = b.getShort(e + 2) & 0xffff;
                    // Each map is name(4) followed by Res_value(8), 12 bytes in all, starting
                    // after the entry header. Both the parent id and each map name are ids.
                    if ((eFlags & 0x0001) != 0) { // complex: parent(4) count(4) then maps
                        fixId(b, e + 8, attrType);
                        int n = b.getInt(e + 12);
                        int m = e + eSize;
                        for (int k = 0; k < n; k++, m += 12) {
                            fixId(b, m, attrType);
                            fixValue(b, m + 4, attrType);
                        }
                    } else {
                        // A simple entry's Res_value follows its entry header directly.
                        fixValue(b, e + eSize, attrType);
                    }
                }
            }
            pos += size2;
        }
    }

    static int swapType(int t, int attrType) {
        // Applies the same exchange as swap, but to a bare type byte.
        return t == 1 ? attrType : t == attrType ? 1 : t;
    }
}
