"""Rewrites the build's copy of library resources into what aapt 1 reads: inlines Material's
<macro> entries, writes <id> and fraction <dimen> as <item> and @id/ as @+id/, drops attributes repeated in
a styleable, and items and folders (-v30 on) that need a framework newer than the framework apk."""
import glob, re, shutil, subprocess, sys

known = set(re.findall(r"attr/(\w+)", subprocess.run(
    ["aapt", "dump", "resources", "/usr/share/android-framework-res/framework-res.apk"],
    capture_output=True, text=True).stdout))


def dedupe(m):
    seen = set()
    def keep(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + re.sub(r'\s*<attr name="([^"]+)"(?:\s*/>|.*?</attr>)', keep, m.group(2), flags=re.S) + m.group(3)


def framework_attr(m):
    return '<attr name="android:%s"/>' % m.group(1) if m.group(1) in known else ""


for folder in glob.glob(sys.argv[1] + "/*/*-v3[0-9]*"):
    shutil.rmtree(folder)
paths = glob.glob(sys.argv[1] + "/*/**/*.xml", recursive=True)
macros = {}
for path in paths:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()))
for path in paths:
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                 lambda m: m.group(0) if m.group(1) in known else "", new)
    new = re.sub(r'<attr\b[^>]*name="android:(\w+)"[^>]*/>', framework_attr, new)
    new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if "/values" not in path:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, new, flags=re.S)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
