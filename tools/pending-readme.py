#!/usr/bin/env python3
"""Checks README.md's "Left out of the build" part against `git ls-files app/src/pending/java`: each
file still pending is to be named there once, by a path that opens a list item (the backquoted paths
before the item's first ": ", relative to app/src/pending/java): the file itself, its folder (`dir/`)
or a group (`dir/{A,B}`, names with or without their extension). Prints how many files each "###"
group names, then every file named nowhere or twice and every path that names no pending file; exits 1
if there is one.
usage: python3 tools/pending-readme.py [FILE]   (from the project's root; FILE is README.md unless given)"""
import collections, re, subprocess, sys

ROOT = "app/src/pending/java/"
out = subprocess.run(["git", "ls-files", ROOT], capture_output=True, text=True, check=True).stdout
files = [f[len(ROOT):] for f in out.split()]
text = open(sys.argv[1] if len(sys.argv) > 1 else "README.md").read()
part = re.search(r"^## Left out of the build\n(.*?)(?=^## |\Z)", text, re.M | re.S)
if not part:
    sys.exit("no \"## Left out of the build\" part")

items, group = [], "(none)"          # (group, item text), an item's indented lines joined to it
for line in part.group(1).splitlines():
    if line.startswith("### "):
        group = line[4:].strip()
    elif re.match(r"\s*- ", line):
        items.append([group, line.strip()[2:]])
    elif line.startswith(" ") and line.strip() and items:
        items[-1][1] += " " + line.strip()

def expand(path):
    """A listed path as single paths: `dir/{A,B}` is `dir/A` and `dir/B`."""
    m = re.fullmatch(r"(.*/)\{(.+)\}", path)
    return [m.group(1) + n.strip() for n in m.group(2).split(",")] if m else [path]

def named(path):
    """The pending files a single path (a file, or a folder ending in /) names."""
    if path.endswith("/"):
        return [f for f in files if f.startswith(path)]
    return [f for f in files if f in (path, path + ".kt", path + ".java")]

where, counts, bad = collections.defaultdict(list), collections.Counter(), []
for group, item in items:
    for path in re.findall(r"`([^`]*/[^`]*)`", item.split(": ", 1)[0]):
        for single in expand(path):
            hits = named(single)
            if not hits:
                bad.append(single)
            for f in hits:
                where[f].append(path)
            counts[group] += len(hits)

for group, n in counts.items():
    print(f"{group}: {n} files")
nowhere = [f for f in files if f not in where]
twice = {f: p for f, p in where.items() if len(p) > 1}
print(f"{len(files)} files pending, {len(files) - len(nowhere)} named")
for f in nowhere:
    print("named nowhere:", f)
for f, p in sorted(twice.items()):
    print("named twice:", f, "by", ", ".join(p))
for p in bad:
    print("names no pending file:", p)
sys.exit(1 if nowhere or twice or bad else 0)
