#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java and stubs/app (stand-ins for outside code) to target/included-sources,
   leaving out the files that left-out.txt lists.
2. Unpacks the classes of each AAR (classes.jar, libs/*.jar) into target/classes, the test-only AARs
   into target/test-classes: Maven puts no AAR on a class path.
3. Merges the app's manifest with the components the libraries' manifests contribute.
4. Runs Debian's aapt over the app's and the libraries' resources: R for the app and for each library
   package, and the resources apk that Robolectric reads.
5. Writes BuildConfig and Robolectric's com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
PKG = "com.ixrotra.iptv"
VERSION_NAME = sys.argv[1] if len(sys.argv) > 1 else "1.0.30"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
A = "{http://schemas.android.com/apk/res/android}"
SOURCES = os.path.join(T, "included-sources")


def copy_sources():
    with open(os.path.join(ROOT, "left-out.txt")) as f:
        out = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    shutil.rmtree(SOURCES, ignore_errors=True)
    for src in (os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "app")):
        for d, _, files in os.walk(src):
            for n in files:
                p = os.path.join(d, n)
                if os.path.relpath(p, ROOT) in out:
                    continue
                dst = os.path.join(SOURCES, os.path.relpath(p, src))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(p, dst)


def aars(kind):
    d = os.path.join(T, "aars", kind)
    return sorted(os.path.join(d, n) for n in os.listdir(d) if n.endswith(".aar")) if os.path.isdir(d) else []


def unpack_classes(aar_list, dest, stamp):
    if os.path.exists(stamp):
        return
    os.makedirs(os.path.join(dest, "META-INF"), exist_ok=True)
    for aar in aar_list:
        with zipfile.ZipFile(aar) as z:
            jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for j in jars:
                tmp = os.path.join(T, "tmp.jar")
                with open(tmp, "wb") as f:
                    f.write(z.read(j))
                with zipfile.ZipFile(tmp) as jz:
                    for n in jz.namelist():
                        if n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                            # Kotlin finds top-level functions through these; names may repeat across jars
                            with open(os.path.join(dest, "META-INF", os.path.basename(aar) + "-" + os.path.basename(j) + "-" + os.path.basename(n)), "wb") as f:
                                f.write(jz.read(n))
                            continue
                        if not n.endswith(".class"):
                            continue
                        # one class stands in savedstate-android 1.3.1 and savedstate-ktx 1.2.1: keep the newer
                        if "savedstate-ktx" in aar and n == "androidx/savedstate/ViewKt.class":
                            continue
                        jz.extract(n, dest)
                os.remove(tmp)
    open(stamp, "w").close()


def library_res(aar_list):
    """Copies each AAR's res/ (with the two rewrites Debian's aapt needs) and returns (res dirs, packages)."""
    dirs, pkgs, manifests = [], [], []
    base = os.path.join(T, "aar-res")
    for aar in aar_list:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(base, name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            manifests.append(manifest)
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            if not os.path.isdir(out):
                for n in res:
                    data = z.read(n)
                    if n.endswith(".xml") and n.startswith("res/values"):
                        text = data.decode("utf-8")
                        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
                        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                        text = text.replace('<attr name="android:lStar" />', '<attr name="android_lStar" format="float"/>')
                        data = text.encode("utf-8")
                    p = os.path.join(out, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, "wb") as f:
                        f.write(data)
            dirs.append(os.path.join(out, "res"))
            m = re.search(r'package="([^"]+)"', manifest)
            if m and rtxt.strip():
                pkgs.append(m.group(1))
    return dirs, sorted(set(pkgs))


def merge_manifest(aar_list, out):
    ET.register_namespace("android", A[1:-1])
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
    root = tree.getroot()
    app = root.find("application")
    have = {(e.tag, e.get(A + "name")) for e in list(root) + list(app)}
    for aar in aar_list:
        with zipfile.ZipFile(aar) as z:
            if "AndroidManifest.xml" not in z.namelist():
                continue
            text = z.read("AndroidManifest.xml").decode("utf-8").replace("${applicationId}", PKG)
        lib = ET.fromstring(text)
        for e in lib:
            if e.tag in ("uses-permission",) and (e.tag, e.get(A + "name")) not in have:
                root.insert(0, e)
                have.add((e.tag, e.get(A + "name")))
        la = lib.find("application")
        for e in (la if la is not None else []):
            key = (e.tag, e.get(A + "name"))
            if key in have:
                # Firebase libraries each add their registrars to one ComponentDiscoveryService: keep them all
                mine = next((x for x in app if (x.tag, x.get(A + "name")) == key), None)
                for m in (e if mine is not None else []):
                    if m.tag == "meta-data" and m.get(A + "name") not in {x.get(A + "name") for x in mine}:
                        mine.append(m)
                continue
            have.add(key)
            app.append(e)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    tree.write(out, encoding="utf-8", xml_declaration=True)


def aapt(manifest, res_dirs, pkgs, apk):
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
            "-J", SOURCES, "-F", apk, "--extra-packages", ":".join(p for p in pkgs if p != PKG)]
    app_res = os.path.join(ROOT, "src", "main", "res")
    for d in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
        args += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        args += ["-A", assets]
    subprocess.run(args, check=True)


def build_config():
    d = os.path.join(SOURCES, *PKG.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "BuildConfig.java"), "w") as f:
        f.write(f"""package {PKG};

public final class BuildConfig {{
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "{PKG}";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = {VERSION_NAME.split('.')[-1]};
  public static final String VERSION_NAME = "{VERSION_NAME}";
}}
""")


def main():
    copy_sources()
    main_aars = aars("main")
    test_aars = [a for a in aars("all") if os.path.basename(a) not in {os.path.basename(m) for m in main_aars}]
    unpack_classes(main_aars, os.path.join(T, "classes"), os.path.join(T, "aars", "main.unpacked"))
    unpack_classes(test_aars, os.path.join(T, "test-classes"), os.path.join(T, "aars", "test.unpacked"))
    manifest = os.path.join(T, "merged", "AndroidManifest.xml")
    merge_manifest(main_aars + test_aars, manifest)
    res_dirs, pkgs = library_res(main_aars + test_aars)
    apk = os.path.join(T, "resources.ap_")
    aapt(manifest, res_dirs, pkgs, apk)
    build_config()
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={PKG}\n")


if __name__ == "__main__":
    main()
