import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Run by exec-maven-plugin: java build-tools/Jetify.java DIR...
 * ARouter 1.5.2 (arouter-api, arouter-compiler) names the old support library's Fragment, ActivityCompat and
 * ActivityOptionsCompat; an AndroidX build (Android's Gradle plugin with Jetifier) maps those names to AndroidX.
 * This does the same for the .class files under each DIR: it rewrites those names in their constant pools.
 */
public class Jetify {
    private static final Pattern OLD =
            Pattern.compile("android([/.])support\\1v4\\1app\\1(Fragment|ActivityCompat|ActivityOptionsCompat)(?![\\w$])");

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] in = Files.readAllBytes(file);
                byte[] out = rewrite(in);
                if (out != null) Files.write(file, out);
            }
        }
    }

    /** The class file with the names rewritten, or null when it names none of them. */
    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());      // magic
        out.writeInt(in.readInt());      // minor, major version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1: // Utf8: these names are plain ASCII, so Latin-1 keeps every byte as it is
                    byte[] utf = new byte[in.readUnsignedShort()];
                    in.readFully(utf);
                    String text = new String(utf, StandardCharsets.ISO_8859_1);
                    Matcher m = OLD.matcher(text);
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) {
                        String sep = m.group(1), name = m.group(2);
                        String pkg = name.equals("Fragment") ? "fragment" : "core";
                        m.appendReplacement(sb, Matcher.quoteReplacement("androidx" + sep + pkg + sep + "app" + sep + name));
                        changed = true;
                    }
                    m.appendTail(sb);
                    byte[] now = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(now.length);
                    out.write(now);
                    continue;
                case 5: case 6: size = 8; i++; break;              // Long, Double take two slots
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                case 15: size = 3; break;
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
            byte[] rest = new byte[size];
            in.readFully(rest);
            out.write(rest);
        }
        if (!changed) return null;
        in.transferTo(out);
        out.flush();
        return buffer.toByteArray();
    }
}
