/*
 * Reads the two AAR lists, passes each AAR to explode, and builds one aapt command from what that
 * pass collected. explode hands embedded jars to unjar and XML entries to read, adds every
 * manifest package to a shared set, and writes res/ under a folder per AAR. main then adds one -S
 * per folder that got a res/, in list order. A missing list file counts as empty, so main still
 * runs aapt on the app's own resources when no AAR was listed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper run by Maven in generate-sources (java ExplodeAars.java BASEDIR TARGET FRAMEWORK_RES):
 * unpacks the classes of each AAR that maven-dependency-plugin listed into target/classes (test-only
 * ones into target/test-classes), copies its res/ with the fixes that aapt v1 needs, then runs aapt
 * to make R for the app and every library package, and the resource package Robolectric reads.
 */
public class ExplodeAars {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2];
        List<String> main = list(target.resolve("aar-main.txt"));
        List<String> test = new ArrayList<>(list(target.resolve("aar-test.txt")));
        // An AAR on both lists is dropped from the test list, so its classes are unpacked once,
        // into target/classes only.
        test.removeAll(main);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path exploded = target.resolve("aars");
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        List<String> resDirs = new ArrayList<>();
        int n = 0;
        for (String aar : main) {
            // The two-digit counter keeps folders apart when two AARs share a file name, and keeps
            // them in list order: the third AAR, foo.aar, goes to aars/02-foo.aar.
            Path dir = exploded.resolve(String.format("%02d-", n++) + Paths.get(aar).getFileName());
            explode(aar, dir, classes, packages);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
        }
        for (String aar : test) {
            // Test AARs get a throwaway package set and their res folders are never added to
            // resDirs, so they add nothing to R or to app.ap_.
            explode(aar, exploded.resolve("test-" + Paths.get(aar).getFileName()), testClasses, new LinkedHashSet<>());
        }
        // -m writes R under per-package folders inside -J, and --auto-add-overlay lets later -S
        // folders add resources the earlier ones lack; the app's own res is the first -S, ahead of
        // every library.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", Files.createDirectories(target.resolve("generated-sources/r")).toString(),
                "-F", target.resolve("app.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        // The stub resources bring R for qosi.fr.qosiui, so that package joins the extra packages
        // only when stubs/res exists.
        if (Files.isDirectory(base.resolve("stubs/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("stubs/res").toString());
            packages.add("qosi.fr.qosiui");
        }
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // This package is never passed in --extra-packages, even when a library manifest declares
        // it.
        packages.remove("qosi.fr.usingqosiframework");
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        // inheritIO sends aapt's output to this process's console, and any non-zero exit fails the
        // step with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * The file holds paths joined by the platform separator (':' on Unix, ';' on Windows); trim
     * drops the trailing newline, and empty pieces are skipped, so an empty file gives an empty
     * list.
     */
    static List<String> list(Path file) throws IOException {
        if (!Files.exists(file)) return Collections.emptyList();
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        List<String> out = new ArrayList<>();
        for (String s : text.split(File.pathSeparator)) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /**
     * Each entry is handled once: jars go to classesOut, the manifest adds its package, res/
     * entries are written under dir, and every other entry is skipped.
     */
    static void explode(String aar, Path dir, Path classesOut, Set<String> packages) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in, classesOut); }
                } else if (name.equals("AndroidManifest.xml")) {
                    String xml = read(zip, e);
                    int i = xml.indexOf("package=\"");
                    // A plain text search takes the first package="..." attribute; i + 9 skips the
                    // nine characters of package=" itself, and a manifest without one adds
                    // nothing.
                    if (i >= 0) packages.add(xml.substring(i + 9, xml.indexOf('"', i + 9)));
                } else if (name.startsWith("res/")) {
                    Path out = dir.resolve(name);
                    Files.createDirectories(out.getParent());
                    // The folder is the second path segment: res/values-fr/strings.xml gives
                    // values-fr.
                    String folder = name.split("/")[1];
                    if (name.endsWith(".xml")) {
                        String xml = read(zip, e);
                        if (folder.startsWith("values")) {
                            // In values files, <id name="x"/> and an empty <id name="x"></id>
                            // become <item type="id" name="x"/>, and format is removed from any
                            // attr that names an android: attribute, whether format comes before
                            // or after the name.
                            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                        } else {
                            // In other XML, every "@id/ reference becomes "@+id/, so aapt creates
                            // the id where it is used and no longer needs it declared elsewhere.
                            xml = xml.replace("\"@id/", "\"@+id/");
                        }
                        Files.write(out, xml.getBytes(StandardCharsets.UTF_8));
                    } else {
                        // Non-XML files such as images are copied byte for byte, and
                        // REPLACE_EXISTING lets a rerun overwrite the earlier output.
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
    }

    /**
     * The whole entry is buffered and decoded as UTF-8.
     */
    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * META-INF entries are skipped, so manifests and signature files stay out of the classes
     * folder. A class that appears in two jars keeps the copy from the jar unpacked last.
     * Files.copy stops at the end of the current entry, so each call writes exactly one file.
     */
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path file = out.resolve(e.getName());
            Files.createDirectories(file.getParent());
            Files.copy(jar, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
