"""Adds to the generated R.java files the styleable entries of framework attributes newer than the
framework apk aapt 1 compiles against (fixres.py drops them, e.g. android:lStar), with their real
ids from the android-all jar Robolectric runs, keeping each array sorted and its indices right.
Usage: patch_r.py <library res copies dir (target/aar)> <generated r dir> <android-all jar>"""
import glob, re, subprocess, sys, os
aar, rdir, jar = sys.argv[1:4]
known = set(re.findall(r"attr/(\w+)", subprocess.run(
    ["aapt", "dump", "resources", "/usr/share/android-framework-res/framework-res.apk"],
    capture_output=True, text=True).stdout))
ids = dict(re.findall(r"public static final int (\w+) = (-?\d+);", subprocess.run(
    ["javap", "-cp", jar, "-constants", "android.R$attr"], capture_output=True, text=True).stdout))
missing = {}
for path in glob.glob(aar + "/*/res/values*/*.xml"):
    for name, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', open(path, encoding="utf-8").read(), re.S):
        for a in re.findall(r'<attr name="android:(\w+)"', body):
            if a not in known and a in ids:
                missing.setdefault(name.replace(".", "_"), set()).add(a)
for path in glob.glob(rdir + "/**/R.java", recursive=True):
    text = open(path, encoding="utf-8").read()
    for sty, attrs in missing.items():
        m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % re.escape(sty), text)
        if not m:
            continue
        old = [int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+|\d+", m.group(1))]
        fields = dict((int(i), f) for f, i in re.findall(r"public static final int (%s_\w+)\s*=\s*(\d+);" % re.escape(sty), text))
        if any(sty + "_android_" + a in text for a in attrs):
            continue
        entries = [(v, fields.get(i)) for i, v in enumerate(old)] + [(int(ids[a]), sty + "_android_" + a) for a in attrs]
        entries.sort(key=lambda e: e[0] & 0xffffffff)
        text = text.replace(m.group(0), "public static final int[] %s = { %s };" % (sty, ", ".join("0x%08x" % (v & 0xffffffff) for v, _ in entries)))
        for i, (v, f) in enumerate(entries):
            if f is None:
                continue
            if re.search(r"public static final int %s\s*=" % f, text):
                text = re.sub(r"public static final int %s\s*=\s*\d+;" % f, "public static final int %s = %d;" % (f, i), text)
            else:
                text = text.replace("public static final int[] %s = {" % sty,
                                    "public static final int %s = %d;\n        public static final int[] %s = {" % (f, i, sty), 1)
    open(path, "w", encoding="utf-8").write(text)
print(sorted((k, sorted(v)) for k, v in missing.items()))
