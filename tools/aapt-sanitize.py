#!/usr/bin/env python3
"""Make AAR res/ folders (compiled for aapt2 by AGP) digestible by Debian's aapt v1.

usage: aapt-sanitize.py OUT_ROOT RES_DIR...
Prints, one per line, the res dir to pass to aapt for each input (the input itself when it
needed no change, else a fixed copy under OUT_ROOT/<n>_<name>).

Fixes (each seen with aapt 1:10.0.0+r36 on AndroidX / Material AARs):
  * <id name="x"/>                 -> <item type="id" name="x"/>   ("Found tag id where item is expected")
  * <macro name="m">v</macro>      aapt2-only (Material >= 1.9): definitions dropped, every @macro/m
                                   in any library's XML replaced by its value ("Found tag macro ...")
  * the same <attr> twice in one <declare-styleable> (ConstraintLayout 2.1.4): keep the first
                                   ("Attribute "android:translationX" has already been defined")
  * <attr format=".." name="android:x"/> in a declare-styleable (ConstraintLayout 2.1.4): format dropped
                                   (aapt v1 takes it as a redefinition: "Attribute "android:translationX"
                                   has already been defined")
  * @id/x used before its @+id/x in the same layout (Material 1.12 clock/timepicker layouts):
                                   every "@id/ in a non-values XML becomes "@+id/ ("No resource found that
                                   matches the given name (at 'checkedButton' with value '@id/...')")
  * <dimen name="x">30%</dimen>    (Material 1.12) -> <item name="x" type="dimen" format="fraction">30%</item>
                                   ("Fraction types not allowed")
  * <font name="x">@font/y</font> in values (Places 6)  -> <item name="x" type="font">@font/y</item>
  * the same <attr name="x" format=".."/> defined by two libraries with other formats (Material's
                                   cursorColor "color", pinview's "reference|color"): every definition
                                   gets the union of the formats ("already defined with incompatible format")
  * attributes a framework older than API 31 does not have can be dropped with
    AAPT_DROP_ANDROID_ATTRS="lStar,..." and whole qualifier dirs with AAPT_DROP_RES_DIRS="color-v31,..."
    (not needed when -I names an android-all jar of API 34)
  * AAPT_SYSTEM_COLOR="#ff808080": every @android:color/system_* (API 31 dynamic colours, unknown to
    an API 29 framework) becomes that colour, so the resources that use them stay
"""
import os, re, shutil, sys

out_root, res_dirs = sys.argv[1], sys.argv[2:]
drop_dirs = [a for a in os.environ.get("AAPT_DROP_RES_DIRS", "").split(",") if a]
system_color = os.environ.get("AAPT_SYSTEM_COLOR", "")
drop_attrs = [a for a in os.environ.get("AAPT_DROP_ANDROID_ATTRS", "").split(",") if a]

MACRO_DEF = re.compile(r'[ \t]*<macro name="([^"]+)">(.*?)</macro>[ \t]*\n?', re.S)
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ID_TAG2 = re.compile(r'<id name="([^"]+)"\s*>\s*</id>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_IN_STYLEABLE = re.compile(r'<attr\b[^>]*\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)

def xml_files(res):
    for dp, _, fs in os.walk(res):
        for f in fs:
            if f.endswith(".xml"):
                yield os.path.join(dp, f)

# pass 1: collect macros from every library (a macro may be used by another library)
macros = {}
for res in res_dirs:
    for f in xml_files(res):
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            txt = open(f, encoding="utf-8").read()
            if "<macro" in txt:
                for name, val in MACRO_DEF.findall(txt):
                    macros[name] = val.strip()

# pass 1b: the formats each library gives an attr, where they differ
ATTR_FMT = re.compile(r'<attr\b([^>]*?)\bformat="([^"]*)"([^>]*)>')
formats = {}
for res in res_dirs:
    for f in xml_files(res):
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            txt = open(f, encoding="utf-8").read()
            for m in ATTR_FMT.finditer(txt):
                n = re.search(r'\bname="([^"]+)"', m.group(1) + m.group(3))
                if n and not n.group(1).startswith("android:"):
                    formats.setdefault(n.group(1), set()).update(m.group(2).split("|"))

def union_format(m):
    n = re.search(r'\bname="([^"]+)"', m.group(1) + m.group(3))
    if not n or n.group(1) not in formats:
        return m.group(0)
    return '<attr%sformat="%s"%s>' % (m.group(1), "|".join(sorted(formats[n.group(1)])), m.group(3))

def expand(val, depth=0):
    if depth > 20:
        raise SystemExit("macro loop: " + val)
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: expand(macros[m.group(1)], depth + 1), val)

def dedupe_styleable(m):
    seen, body = set(), m.group(2)
    def keep(a):
        n = a.group(1)
        if n in seen:
            return ""
        seen.add(n)
        return a.group(0)
    return m.group(1) + ATTR_IN_STYLEABLE.sub(keep, body) + m.group(3)

ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")|(<attr\b[^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"')

def fix(path, txt):
    new = txt
    if not os.path.basename(os.path.dirname(path)).startswith("values") and '"@id/' in new:
        new = new.replace('"@id/', '"@+id/')
    if "<macro" in new:
        new = MACRO_DEF.sub("", new)
    if "<font name=" in new:
        new = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item name="\1" type="font">\2</item>', new)
    if 'format="' in new and "<attr" in new:
        new = ATTR_FMT.sub(union_format, new)
    if "%</dimen>" in new:
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if "@macro/" in new:
        new = expand(new)
    if "<id " in new:
        new = ID_TAG.sub(r'<item type="id" name="\1"/>', new)
        new = ID_TAG2.sub(r'<item type="id" name="\1"/>', new)
    if "<declare-styleable" in new:
        new = STYLEABLE.sub(dedupe_styleable, new)
        new = STYLEABLE.sub(lambda m: m.group(1) + ANDROID_ATTR_FORMAT.sub(
            lambda a: (a.group(1) + a.group(2)) if a.group(1) else a.group(3), m.group(2)) + m.group(3), new)
    if system_color and "@android:color/system_" in new:
        new = re.sub(r"@android:color/system_[A-Za-z0-9_]+", system_color, new)
    for a in drop_attrs:
        new = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, "", new)
        new = re.sub(r'\s+android:%s="[^"]*"' % a, "", new)
    return new

for i, res in enumerate(res_dirs):
    changes = {}
    for f in xml_files(res):
        txt = open(f, encoding="utf-8").read()
        new = fix(f, txt)
        if new != txt:
            changes[os.path.relpath(f, res)] = new
    dropped = [x for x in drop_dirs if os.path.isdir(os.path.join(res, x))]
    if not changes and not dropped:
        print(res)
        continue
    name = os.path.basename(os.path.dirname(res.rstrip("/")))
    dst = os.path.join(out_root, f"{i:03d}_{name}")
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(res, dst)
    for rel, txt in changes.items():
        with open(os.path.join(dst, rel), "w", encoding="utf-8") as fh:
            fh.write(txt)
    for x in dropped:
        shutil.rmtree(os.path.join(dst, x))
    print(f"[aapt-sanitize] {name}: fixed {len(changes)} file(s)", file=sys.stderr)
    print(dst)
