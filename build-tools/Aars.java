// Build step run by Maven (exec-maven-plugin) before compiling: puts the classes of the Android libraries (AARs)
// on the class path and makes R with Debian's aapt, since Maven has no Android plugin here.
//   java build-tools/Aars.java <aarDir> <testAarDir> <classesDir> <testClassesDir> <workDir> <genDir>
//                              <manifest> <resDir> <frameworkApk> <appPackages>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Aars {
    /**
     * Arguments are read by position only, and there must be at least ten. The main AARs are
     * unpacked first so that their resource folders and packages are known before the aapt command
     * is built. The test config is written only after aapt exits with 0, because a non-zero exit
     * throws first.
     */
    public static void main(String[] a) throws Exception {
        Path aarDir = Paths.get(a[0]), testAarDir = Paths.get(a[1]), classes = Paths.get(a[2]),
                testClasses = Paths.get(a[3]), work = Paths.get(a[4]), gen = Paths.get(a[5]);
        // packages starts as the colon-separated list in a[9], and unpack adds each library's
        // package to it; res starts empty.
        List<String> res = new ArrayList<>(), packages = new ArrayList<>(Arrays.asList(a[9].split(":")));
        unpack(aarDir, work.resolve("aars"), classes, res, packages);
        // null res and packages make unpack stop after copying classes, so test AARs never add
        // resources or packages to aapt.
        unpack(testAarDir, work.resolve("test-aars"), testClasses, null, null);
        Files.createDirectories(gen);
        String apk = work.resolve("resources.ap_").toAbsolutePath().toString();
        // -m with -J writes R.java into package folders under genDir, and -f overwrites the files
        // from an earlier run.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", a[6], "-I", a[8], "-S", a[7]));
        // Library folders come after the app's own -S, in sorted AAR order; aapt lets the leftmost
        // folder win a clash, so app resources override library ones.
        for (String r : res) { cmd.add("-S"); cmd.add(r); }
        // This path is relative, so it is resolved against the working directory; the step has to
        // run from the project root to pick up assets.
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // --extra-packages needs a colon-joined list and makes aapt write an R class for each
        // library package as well as the manifest's.
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk, "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The properties file points the tests at the packaged resources and the manifest just
        // built, with the package fixed to com.xy.sijiabox.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest="
                + Paths.get(a[6]).toAbsolutePath() + "\nandroid_custom_package=com.xy.sijiabox\n");
    }

    /**
     * A missing source folder is not an error: unpack returns with nothing added. AARs are found
     * recursively and sorted by path, so the order of both the class copies and the -S folders is
     * the same on every run.
     */
    static void unpack(Path from, Path to, Path classes, List<String> res, List<String> packages) throws IOException {
        if (!Files.isDirectory(from)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.walk(from)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // replace removes every ".aar" in the name, for example "core.aar" becomes the folder
            // "core".
            Path dir = to.resolve(aar.getFileName().toString().replace(".aar", ""));
            unzip(aar, dir, false);
            Path jar = dir.resolve("classes.jar");
            // Classes from every AAR go into the same folder, so a class name that appears again
            // in a later AAR replaces the earlier copy.
            if (Files.exists(jar)) unzip(jar, classes, true);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path l : s.filter(f -> f.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(l, classes, true);
            }
            if (res == null) continue;
            Path r = dir.resolve("res");
            boolean any = false;
            // A res folder counts only if it has at least one entry; an empty or missing one adds
            // neither a -S folder nor a package.
            if (Files.isDirectory(r)) try (Stream<Path> s = Files.list(r)) { any = s.findAny().isPresent(); }
            if (any) {
                res.add(r.toString());
                // Only the first package="..." in the manifest is used, and an AAR that has
                // resources must also have AndroidManifest.xml, or readString throws.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
    }

    /**
     * Entries are streamed one at a time, and copy reads only the current entry's bytes from the
     * stream.
     */
    static void unzip(Path zip, Path to, boolean skipMeta) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Folder entries are skipped because createDirectories makes each file's parents;
                // META-INF is left out only when jars are merged into a class folder.
                if (e.isDirectory() || (skipMeta && e.getName().startsWith("META-INF"))) continue;
                Path out = to.resolve(e.getName()).normalize();
                // After normalize, an entry name such as "../x" would resolve outside to, so
                // startsWith drops it.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
