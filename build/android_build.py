#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Lays out the sources to compile in target/app-src (src/main/java and stubs/, but for the
   backend stand-in, stubs/server) and target/test-src (src/test/java), less the files named in
   build/out-of-build.txt.
2. Unpacks the aars that maven-dependency-plugin copied to target/aars: their classes into
   target/classes (test-only aars into target/test-classes), their res into target/aar/<name>/res,
   rewritten where Debian's aapt (v1) can't read it.
3. Runs aapt once over src/main/res and the libraries' res: R.java for the app, its other R
   packages and the libraries, and target/android/resources.ap_ for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# The app's own R packages besides its manifest package (one res/ folder serves them all).
APP_R_PACKAGES = [
    "com.quarenia.common", "com.branotia.live", "com.faceunity", "com.video.clip",
    "com.andview.refreshview", "com.hyphenate.easeui", "com.pelvivel.share",
    "cn.finalteam.rxgalleryfinal", "com.torrotor.emojiconview", "butterknife",
]


def out_of_build():
    listed = set()
    with open(os.path.join(ROOT, "build", "out-of-build.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                listed.add(line.split(":", 1)[0].strip())
    return listed


def lay_out_sources():
    listed = out_of_build()
    # stubs/<library>/<package path>: the library folder is not part of the package. stubs/server
    # is the backend stand-in: a test source, not part of the app.
    copy_tree("src/main/java", os.path.join(TARGET, "app-src"), listed, 0)
    copy_tree("stubs", os.path.join(TARGET, "app-src"), listed, 1, skip=os.path.join("stubs", "server"))
    copy_tree("src/test/java", os.path.join(TARGET, "test-src"), listed, 0)


def copy_tree(base, dest, listed, strip, skip=None):
    if base != "stubs":
        shutil.rmtree(dest, ignore_errors=True)
    top = os.path.join(ROOT, base)
    for folder, _, files in os.walk(top):
        if skip and os.path.relpath(folder, ROOT).startswith(skip):
            continue
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            path = os.path.join(folder, name)
            if os.path.relpath(path, ROOT) in listed:
                continue
            inner = os.path.relpath(path, top)
            if strip:
                inner = inner.split(os.sep, strip)[strip]
            out = os.path.join(dest, inner)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


# Old support-library names that some aars (SmartRefreshLayout, AppsFlyer) were built against and that
# Gradle's jetifier would rewrite: class names in their constant pools are mapped to AndroidX.
JETIFY = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]


def jetify(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file with the JETIFY names."""
    count = int.from_bytes(data[8:10], "big")
    out = bytearray(data[:10])
    i, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_aar(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar", name)
    # The stamp lists the files that the aar put into classes_dir.
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp) or os.path.getsize(stamp) == 0:
        members = []
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith("/") or re.search(r"META-INF/[^/]+\.(SF|RSA|DSA|MF)$", member):
                            continue
                        data = z.read(member)
                        if member.endswith(".class") and b"android/support/" in data \
                                and not member.startswith(("android/", "androidx/")):
                            data = jetify(data)
                        members.append(member)
                        path = os.path.join(classes_dir, member)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, "wb") as fh:
                            fh.write(data)
        res = os.path.join(out, "res")
        for folder, _, files in os.walk(res):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                path = os.path.join(folder, f)
                with open(path, encoding="utf-8", errors="replace") as fh:
                    text = fh.read()
                if os.path.basename(folder).startswith("values"):
                    new = fix_values(text)
                else:
                    new = text.replace('"@id/', '"@+id/')
                if new != text:
                    with open(path, "w", encoding="utf-8") as fh:
                        fh.write(new)
        with open(stamp, "w", encoding="utf-8") as fh:
            fh.write("\n".join(members))
    return out


def prune(classes_dir, unpacked):
    """Deletes what earlier builds compiled into classes_dir, keeping the libraries' classes, so
    that a file taken out of the build leaves no class behind for the others to compile against."""
    keep = set()
    for out in unpacked:
        with open(os.path.join(out, ".done"), encoding="utf-8") as fh:
            keep.update(os.path.normpath(m) for m in fh.read().split("\n") if m)
    for folder, _, files in os.walk(classes_dir):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, classes_dir) not in keep:
                os.remove(path)


def library_packages(unpacked):
    """Packages of the aars whose bytecode refers to their own R class."""
    packages = []
    for out in unpacked:
        manifest = os.path.join(out, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        with open(manifest, encoding="utf-8", errors="replace") as f:
            m = re.search(r'package="([^"]+)"', f.read())
        if not m:
            continue
        pkg = m.group(1)
        needle = (pkg.replace(".", "/") + "/R$").encode()
        jar = os.path.join(out, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                if any(needle in z.read(n) for n in z.namelist() if n.endswith(".class")):
                    packages.append(pkg)
    return packages


def main():
    lay_out_sources()
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_dir = os.path.join(TARGET, "aars", "main")
    all_dir = os.path.join(TARGET, "aars", "all")
    main_aars = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test_aars = sorted(set(os.listdir(all_dir)) - set(main_aars)) if os.path.isdir(all_dir) else []
    unpacked = [unpack_aar(os.path.join(main_dir, a), classes) for a in main_aars]
    prune(classes, unpacked)
    prune(test_classes, [unpack_aar(os.path.join(all_dir, a), test_classes) for a in test_aars])

    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(os.path.join(TARGET, "android"), exist_ok=True)
    extra = [p for p in library_packages(unpacked) if p != "com.branotia.shots.video"]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for out in unpacked:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", r_dir,
            "-F", os.path.join(TARGET, "android", "resources.ap_"),
            "--extra-packages", ":".join(APP_R_PACKAGES + extra)]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    sys.exit(main())
