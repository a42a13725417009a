#!/usr/bin/env python3
"""Rewrites README.md's "Still pending" section from `git ls-files app/src/pending/java`: the files
still pending, folder by folder, grouped by part (../shared/analysis/parts_longest_prefix.tsv when it
is there). Reasons for single files are kept from the section's "Why" list, which this leaves as it is.
usage: python3 tools/pending-readme.py   (from the project's root)"""
import collections, os, subprocess

files = subprocess.run(["git", "ls-files", "app/src/pending/java"], capture_output=True, text=True).stdout.split()
rel = [f[len("app/src/pending/java/"):] for f in files]
rules = []
tsv = os.path.join("..", "shared", "analysis", "parts_longest_prefix.tsv")
if os.path.exists(tsv):
    rules = [l.rstrip("\n").split("\t") for l in open(tsv) if "\t" in l]

def part(path):
    best = ("", "other")
    for name, prefix in rules:
        if path.startswith(prefix) and len(prefix) > len(best[0]):
            best = (prefix, name)
    return best[1]

by_part = collections.defaultdict(collections.Counter)
for r in rel:
    by_part[part(r)][os.path.dirname(r) or "."] += 1
lines = ["## Still pending",
         f"{len(rel)} files of the first commit are still in `app/src/pending/java` (same relative path as in the",
         "first commit): not yet brought in, unless \"Why\" below names another reason. By part",
         "(`../shared/analysis/parts.tsv`) and folder, with the number of files:", ""]
for p in sorted(by_part):
    dirs = by_part[p]
    lines.append(f"- {p} ({sum(dirs.values())}): " + ", ".join(f"`{d}/` {n}" for d, n in sorted(dirs.items())))
readme = open("README.md").read()
head, _, rest = readme.partition("## Still pending")
why = rest[rest.index("### Why"):] if "### Why" in rest else "### Why\nNo file is left out for another reason yet.\n"
open("README.md", "w").write(head + "\n".join(lines) + "\n\n" + why)
