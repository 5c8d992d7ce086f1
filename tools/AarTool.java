// Build step (run by pom.xml at generate-sources): unpacks each AAR that Maven copied into target/aar-files,
// puts its classes on the class path (target/classes) and runs Debian's aapt once over the app's resources
// and every AAR's, writing R for the app, each AAR package and the app's two library packages.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * main unpacks each AAR in sorted order via unzip, with jars listing which of its jars to extract,
 * then runs aapt once on the collected resource directories and packages. Each AAR must be
 * unzipped before its jars and manifest are read.
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path aars = target.resolve("aar"), classes = target.resolve("classes"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        // Mutable, because the package named in each AAR manifest is appended; duplicates are
        // skipped.
        List<String> packages = new ArrayList<>(List.of("com.torriren.library", "com.torriren.inlgdia"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        File[] files = target.resolve("aar-files").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S directories and packages, since listFiles gives no
        // order.
        Arrays.sort(files);
        for (File aar : files) {
            // For example, "foo-1.0.aar" unpacks into aar/foo-1.0.
            Path dir = aars.resolve(aar.getName().replace(".aar", ""));
            unzip(aar.toPath(), dir);
            // Every jar extracts into one shared directory, so a later jar overwrites same-named
            // classes.
            for (Path jar : jars(dir)) unzip(jar, classes);
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // Only the first package attribute counts; a manifest without one adds nothing.
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            File res = dir.resolve("res").toFile();
            // Empty or absent res directories are left out of the command.
            if (res.isDirectory() && res.list().length > 0) { cmd.add("-S"); cmd.add(res.getPath()); }
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        // A nonzero exit fails the build; aapt's output appears directly through inheritIO.
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) out.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        // classes.jar comes first, then libs jars in directory-stream order.
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) { s.forEach(out::add); }
        return out;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directories arise from parent creation; skipping MANIFEST.MF keeps jars from
                // overwriting each other's.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path p = to.resolve(e.getName()).normalize();
                Files.createDirectories(p.getParent());
                // Copying from the stream takes only the current entry's bytes.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
