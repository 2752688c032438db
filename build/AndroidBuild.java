/*
 * The part of an Android build that Maven has no plugin for, run by exec-maven-plugin before the compilers:
 *  1. copies src/main/java to target/selected-src, less the glob patterns in build/excludes.txt (each line a
 *     pattern, then `# reason`), and adds
 *     stubs/main (the stand-ins compiled into the app, README "Stand-ins");
 *  2. unpacks each AAR's classes.jar and libs/*.jar (target/aar/main -> target/classes,
 *     target/aar/test -> target/test-classes) and compiles an R class for each library package from its R.txt;
 *  3. runs Debian's aapt on src/main/AndroidManifest.xml and src/main/res: the app's R.java (into the
 *     selected sources) and the resource apk that Robolectric reads through test_config.properties.
 * Usage: java build/AndroidBuild.java <project dir>
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Steps run as a single pass, each a static method called from main.
 */
public class AndroidBuild {
    /**
     * aapt gets this framework resource apk through -I, so the app's resources can refer to
     * android: resources without packaging them.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "za.co.soltara.bassfishing";

    /**
     * Order matters: selectSources empties selected-src before the stubs are copied in, and
     * runAapt writes the app's R.java into that same folder afterwards. Main AARs unpack into
     * target/classes and test AARs into target/test-classes, each with its own generated-R folder.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path selected = target.resolve("selected-src");
        selectSources(base.resolve("src/main/java"), selected, base.resolve("build/excludes.txt"));
        copyTree(base.resolve("stubs/main"), selected);
        unpackAars(target.resolve("aar/main"), target.resolve("classes"), target.resolve("lib-r/main"));
        unpackAars(target.resolve("aar/test"), target.resolve("test-classes"), target.resolve("lib-r/test"));
        runAapt(base, target);
    }

    static void selectSources(Path src, Path out, Path excludesFile) throws IOException {
        List<PathMatcher> excludes = new ArrayList<>();
        for (String line : Files.readAllLines(excludesFile)) {
            // Everything from the first '#' is dropped, so a trailing `# reason` is ignored and a
            // comment-only or blank line leaves an empty pattern that is skipped.
            String p = line.replaceAll("#.*", "").strip();
            // Patterns are default-filesystem globs matched against the path relative to
            // src/main/java, so "*" stays inside one directory while "**" crosses directories.
            if (!p.isEmpty() && !p.startsWith("#")) excludes.add(FileSystems.getDefault().getPathMatcher("glob:" + p));
        }
        // The tree is rebuilt from nothing: Files.copy without REPLACE_EXISTING would throw on a
        // file left from an earlier run, and a newly excluded file would otherwise stay behind.
        deleteTree(out);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                if (excludes.stream().anyMatch(m -> m.matches(rel))) continue;
                Files.createDirectories(out.resolve(rel).getParent());
                Files.copy(f, out.resolve(rel));
            }
        }
    }

    /**
     * Does nothing when the source folder is absent.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path dest = to.resolve(from.relativize(f));
                Files.createDirectories(dest.getParent());
                // Without REPLACE_EXISTING, a file whose relative path already exists in the
                // destination makes this throw, so a stubs file cannot share a path with a
                // selected source.
                Files.copy(f, dest);
            }
        }
    }

    static void unpackAars(Path aarDir, Path classesOut, Path rSrc) throws Exception {
        if (!Files.isDirectory(aarDir)) return;
        // The stamp holds the sorted AAR file names, one per line. An equal list skips all of the
        // work, and because only names are compared, changed contents under an unchanged name do
        // not trigger a rerun.
        Path stamp = classesOut.resolve(".aars-unpacked");
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        String key = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return;
        Files.createDirectories(classesOut);
        // Package, then R type, then field name, mapped to "javaType=value". The TreeMaps give a
        // sorted, repeatable R source, and two AARs with the same package fill one R.
        Map<String, Map<String, Map<String, String>>> rByPackage = new TreeMap<>();
        // The map is shared by every AAR in this call but is new for each call, so main and test
        // numbering are independent.
        Map<String, Integer> tagIds = new TreeMap<>();
        for (Path aar : aars) {
            String pkg = null;
            List<String> rTxt = List.of();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzip(in, classesOut); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes());
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (pm.find()) pkg = pm.group(1);
                    } else if (n.equals("R.txt")) {
                        rTxt = new String(zip.getInputStream(e).readAllBytes()).lines().collect(Collectors.toList());
                    }
                }
            }
            // An AAR with no package attribute, or a missing or empty R.txt, contributes only its
            // classes.
            if (pkg == null || rTxt.isEmpty()) continue;
            Map<String, Map<String, String>> types = rByPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : rTxt) {
                // A line reads like "int id name 0x0" or "int[] styleable Name { 0x1, 0x2 }".
                // Limiting the split to 4 keeps the whole array text in parts[3].
                String[] parts = line.split(" ", 4);
                if (parts.length < 4) continue;
                // Library R.txt ids are 0x0 until merged; View.setTag rejects that, so each id name
                // gets one private non-zero value, the same in every library (as a merge would give).
                if (parts[1].equals("id") && parts[3].equals("0x0")) {
                    // size() is read before the new name is inserted, so the first unseen name
                    // gets 0x7e000001, the second 0x7e000002, and a repeated name reuses its
                    // value.
                    parts[3] = "0x" + Integer.toHexString(tagIds.computeIfAbsent(parts[2], k -> 0x7e000001 + tagIds.size()));
                }
                types.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], parts[0] + "=" + parts[3]);
            }
        }
        writeAndCompileR(rByPackage, rSrc, classesOut);
        // The stamp is written last, so a failure before this point makes the next run unpack
        // again.
        Files.writeString(stamp, key);
    }

    static void writeAndCompileR(Map<String, Map<String, Map<String, String>>> rByPackage, Path rSrc, Path classesOut)
            throws IOException {
        // Clearing the folder keeps packages from AARs that are gone out of the compile.
        deleteTree(rSrc);
        List<File> sources = new ArrayList<>();
        for (var pkg : rByPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\npublic final class R {\n");
            for (var type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (var field : type.getValue().entrySet()) {
                    String[] tv = field.getValue().split("=", 2);
                    // An array value such as "{ 0x1, 0x2 }" becomes "new int[]{ 0x1, 0x2 }".
                    // Scalar values are copied as written.
                    sb.append("    public static ").append(tv[0]).append(' ').append(field.getKey()).append(" = ")
                        .append(tv[1].startsWith("{") ? "new int[]" + tv[1] : tv[1]).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path file = rSrc.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb);
            sources.add(file.toFile());
        }
        if (sources.isEmpty()) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // The R classes compile straight into the classes folder beside the unpacked library
            // classes.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classesOut.toString(), "-nowarn"), null,
                fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("library R classes did not compile");
        }
    }

    static void runAapt(Path base, Path target) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        Path assets = base.resolve("src/main/assets");
        // -m writes R.java under package folders inside the -J folder, and -f lets aapt overwrite
        // the earlier resources.ap_.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
            "-J", target.resolve("selected-src").toString(),
            "-M", manifest.toString(), "-S", base.resolve("src/main/res").toString(),
            "-I", FRAMEWORK_RES, "-F", apk.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Library -S folders are appended after the app's own. aapt takes the first match left to
        // right, so app resources win.
        addLibraryResources(target.resolve("aar/main"), target.resolve("lib-res/main"), cmd);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        // The file goes under test-classes so it sits on the test classpath at the path
        // Robolectric reads.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
            + "android_merged_assets=" + assets + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Merges the main AARs' res/ folders into the app's resources (the app's own win, as a merge
     * would give) and has aapt write each library package's R with the merged ids, so library code
     * such as Material 3's getString finds its strings. These R sources replace the R.txt ones.
     */
    static void addLibraryResources(Path aarDir, Path resOut, List<String> cmd) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> packages = new ArrayList<>();
        for (Path aar : aars) {
            // Each AAR gets its own resource folder, named after the AAR file.
            Path dir = resOut.resolve(aar.getFileName().toString());
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                boolean hasR = false;
                String pkg = null;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                        if (pm.find()) pkg = pm.group(1);
                    } else if (n.equals("R.txt")) {
                        hasR = e.getSize() != 0;
                    } else if (n.startsWith("res/") && !e.isDirectory() && !Files.exists(dir.resolve(n))) {
                        Files.createDirectories(dir.resolve(n).getParent());
                        byte[] bytes = zip.getInputStream(e).readAllBytes();
                        // aapt 1 reads an id declared only as <item type="id">, not the newer <id> tag.
                        if (n.startsWith("res/values")) {
                            // Nor does its framework know android:lStar (API 31), which core's styleables name.
                            bytes = new String(bytes).replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>")
                                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "").getBytes();
                        }
                        Files.write(dir.resolve(n), bytes);
                    }
                }
                // Packages are kept once each, in the sorted order of the AAR names.
                if (hasR && pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
            if (Files.isDirectory(dir.resolve("res"))) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
        }
        // The app's package is removed so its R is written only once, through the manifest.
        packages.remove(APP_PACKAGE);
        // --extra-packages takes a colon-joined list and writes an R for each. --auto-add-overlay
        // lets resources that exist only in later -S folders be added.
        if (!packages.isEmpty()) cmd.addAll(List.of("--auto-add-overlay", "--extra-packages", String.join(":", packages)));
    }

    static void unzip(InputStream in, Path out) throws IOException {
        // The stream is left open because the caller owns and closes it.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            Path dest = out.resolve(e.getName()).normalize();
            // Entries whose normalized path leaves the output folder are skipped, as are jar
            // manifests, which every jar would overwrite. A later jar's class replaces an earlier
            // one at the same path.
            if (e.isDirectory() || !dest.startsWith(out) || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Files.createDirectories(dest.getParent());
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent, since Files.delete fails on a
            // directory that is not empty.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
