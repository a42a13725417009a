#!/usr/bin/env python3
"""Gradle-like flat resolution of Android (AAR + jar) dependencies for plain Maven.

Why: Google's POMs often name AAR dependencies without <type>aar</type>, KMP root POMs
pin siblings with [x] ranges and rely on Gradle metadata for alignment, and Maven's
nearest-wins picks ancient versions (activity-compose -> compose runtime 1.0.1).
So we compute the closure ourselves (highest requested version wins, like Gradle, and the
dependency constraints of each module's Gradle metadata (.module) are honoured, which is how
Gradle keeps e.g. androidx.collection / collection-ktx or all of androidx.lifecycle aligned),
read each chosen artifact's own <packaging> to decide aar vs jar, and write a flat
<dependencies> list (every entry with <exclusions>*:*</exclusions>) between the
markers in the target pom.

Usage: aar-resolve.py ROOTS_FILE TARGET_POM
ROOTS_FILE lines:  group:artifact:version      a root
                   !group:artifact:version     force this version (like a strict pin)
                   -group:artifact             drop this module everywhere
                   !@group:version             force every module of the group to that version
                   @group                      align: every module of this group gets the group's
                                               highest requested version (like Gradle's BOM constraints),
                                               unless that version's POM is not served
                   # comment
Missing POMs and .module files are downloaded in batches with mvn (dependency:resolve on a
generated pom; a .module is just an artifact of type "module").
"""
import json, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

# ---------------------------------------------------------------- versions
QUAL = {"alpha": 1, "a": 1, "beta": 2, "b": 2, "milestone": 3, "m": 3, "rc": 4, "cr": 4,
        "snapshot": 5, "": 6, "ga": 6, "final": 6, "release": 6, "sp": 7}

def vkey(v):
    m = re.match(r"^([0-9]+(?:\.[0-9]+)*)(?:[-.]?([A-Za-z]+)[-.]?([0-9]*))?(.*)$", v)
    if not m:
        return ((0,), 0, 0, v)
    nums = tuple(int(x) for x in m.group(1).split("."))
    nums = nums + (0,) * (6 - len(nums))
    q = (m.group(2) or "").lower()
    return (nums, QUAL.get(q, 0 if q else 6), int(m.group(3) or 0), m.group(4))

def vmax(a, b):
    return a if vkey(a) >= vkey(b) else b

def unrange(v):
    v = v.strip()
    if v and v[0] in "[(":
        inner = v[1:-1].split(",")
        lo = inner[0].strip()
        hi = inner[1].strip() if len(inner) > 1 else ""
        return lo or hi
    return v

# ---------------------------------------------------------------- poms
def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

_pom_cache = {}

DROPPED = set()
FORCED_GROUPS = {}  # !@group:version: every module of the group at that version

class Missing(Exception):
    pass

def t(el, name):
    x = el.find(NS + name)
    if x is None:
        x = el.find(name)
    return x.text.strip() if x is not None and x.text else None

def findall(el, path):
    r = el.findall("/".join(NS + p for p in path.split("/")))
    return r or el.findall(path)

def load_pom(g, a, v):
    """Return dict(packaging, props, deps, mgmt) with parent chain and imports merged."""
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise Missing(key)
    root = ET.parse(p).getroot()
    props, mgmt = {}, {}
    par = root.find(NS + "parent")
    if par is None:
        par = root.find("parent")
    if par is not None:
        pg, pa, pv = t(par, "groupId"), t(par, "artifactId"), t(par, "version")
        parent = load_pom(pg, pa, pv)
        props.update(parent["props"])
        mgmt.update(parent["mgmt"])
    gid = t(root, "groupId") or (t(par, "groupId") if par is not None else g)
    ver = t(root, "version") or (t(par, "version") if par is not None else v)
    props.update({"project.groupId": gid, "project.version": ver, "version": ver,
                  "pom.version": ver, "project.artifactId": a})
    if par is not None:
        props["project.parent.version"] = t(par, "version")
        props["project.parent.groupId"] = t(par, "groupId")
    pe = root.find(NS + "properties")
    if pe is None:
        pe = root.find("properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def interp(s):
        if s is None:
            return None
        for _ in range(10):
            n = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s

    def parse_dep(d):
        return dict(g=interp(t(d, "groupId")), a=interp(t(d, "artifactId")),
                    v=interp(t(d, "version")), type=interp(t(d, "type")) or "jar",
                    classifier=interp(t(d, "classifier")), scope=interp(t(d, "scope")) or "",
                    optional=(interp(t(d, "optional")) or "false") == "true",
                    excl={(t(e, "groupId"), t(e, "artifactId")) for e in findall(d, "exclusions/exclusion")})

    for d in findall(root, "dependencyManagement/dependencies/dependency"):
        dd = parse_dep(d)
        if dd["scope"] == "import" and dd["type"] == "pom":
            if (dd["g"], dd["a"]) in DROPPED:   # an unserved BOM that the roots drop: its pins are lost
                continue
            bom = load_pom(dd["g"], dd["a"], unrange(dd["v"]))
            for k, val in bom["mgmt"].items():
                mgmt.setdefault(k, val)
        else:
            mgmt[(dd["g"], dd["a"])] = dd
    deps = []
    for d in findall(root, "dependencies/dependency"):
        dd = parse_dep(d)
        m = mgmt.get((dd["g"], dd["a"]))
        if m:
            if not dd["v"]:
                dd["v"] = m["v"]
            if not dd["scope"]:
                dd["scope"] = m["scope"]
        deps.append(dd)
    res = dict(packaging=interp(t(root, "packaging")) or "jar", props=props, deps=deps, mgmt=mgmt)
    _pom_cache[key] = res
    return res

def module_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.module")

_module_cache = {}

def load_constraints(g, a, v):
    """Dependency constraints from Gradle module metadata; None if the .module was never fetched."""
    key = (g, a, v)
    if key in _module_cache:
        return _module_cache[key]
    p = module_path(g, a, v)
    if not os.path.exists(p):
        if os.path.exists(p + ".lastUpdated") or key in _no_module:
            _module_cache[key] = []      # not published with Gradle metadata
            return []
        return None
    meta = json.load(open(p))
    out = []
    for var in meta.get("variants", []):
        for c in var.get("dependencyConstraints", []):
            ver = c.get("version", {})
            v2 = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            if v2:
                out.append((c["group"], c["module"], unrange(v2)))
    _module_cache[key] = out
    return out

_no_module = set()

def fetch_poms(coords, kind="pom"):
    """Download POMs (and their parents/BOMs) via Maven itself."""
    coords = sorted(set(coords))
    if not coords:
        return
    print(f"[aar-resolve] fetching {len(coords)} {kind} file(s) with mvn ...", file=sys.stderr)
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{kind}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>\n" for g, a, v in coords)
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>tmp</groupId><artifactId>pom-fetch</artifactId><version>1</version>'
           f'<packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), f"-Dmaven.repo.local={REPO}",
                            "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:resolve"],
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if r.returncode != 0 and kind == "pom":
            # Report but go on: what could be fetched was fetched; misses show up below.
            lines = [l for l in r.stdout.splitlines() if "ERROR" in l][:5]
            print("[aar-resolve] mvn reported:\n  " + "\n  ".join(lines), file=sys.stderr)

# ---------------------------------------------------------------- resolution
def resolve(roots, forced, dropped, aligned=()):
    requested = {}    # (g,a) -> highest version asked for by a dependency
    constrained = {}  # (g,a) -> highest version named by a Gradle metadata constraint
    for g, a, v in roots:
        requested[(g, a)] = v
    unavailable = set()
    while True:
        gmax = {}
        for (g, a), v in requested.items():
            if g in aligned:
                gmax[g] = vmax(gmax.get(g, v), v)
        def pick(ga, v):
            if ga in forced:
                return forced[ga]
            if ga[0] in FORCED_GROUPS:
                return FORCED_GROUPS[ga[0]]
            if ga in constrained:
                v = vmax(v, constrained[ga])
            if ga[0] in gmax and (ga[0], ga[1], gmax[ga[0]]) not in unavailable:
                return vmax(v, gmax[ga[0]])
            return v
        chosen = {ga: pick(ga, v) for ga, v in requested.items()}
        new_requests, new_constrained = dict(requested), dict(constrained)
        missing, missing_modules, nodes, edges = set(), set(), {}, []
        queue = [((g, a), frozenset()) for g, a, _ in roots]
        seen = set()
        while queue:
            ga, excl = queue.pop(0)
            if ga in seen or ga in dropped:
                continue
            seen.add(ga)
            v = chosen[ga]
            try:
                pom = load_pom(ga[0], ga[1], v)
            except Missing as e:
                missing.add(e.args[0])
                continue
            cons = load_constraints(ga[0], ga[1], v)
            if cons is None:
                missing_modules.add((ga[0], ga[1], v))
            else:
                for cg, ca, cv in cons:
                    if (cg, ca) not in dropped:
                        new_constrained[(cg, ca)] = vmax(new_constrained.get((cg, ca), cv), cv)
            nodes[ga] = (v, pom["packaging"], len(nodes))
            for d in pom["deps"]:
                if d["scope"] in ("test", "provided", "system", "import") or d["optional"]:
                    continue
                if d["classifier"]:
                    continue  # e.g. native classifiers; not needed on a JVM class path here
                dga = (d["g"], d["a"])
                if dga in dropped or dga in excl or (d["g"], "*") in excl or ("*", "*") in excl:
                    continue
                if not d["v"]:
                    print(f"[aar-resolve] WARN no version for {dga} in {ga}", file=sys.stderr)
                    continue
                dv = unrange(d["v"])
                new_requests[dga] = vmax(new_requests.get(dga, dv), dv)
                if dga not in chosen:
                    chosen[dga] = pick(dga, new_requests[dga])
                edges.append((ga, dga, dv))
                queue.append((dga, excl | d["excl"]))
        fatal = missing & unavailable          # reached again after a failed fetch
        missing -= unavailable
        if missing or missing_modules:
            if missing:
                fetch_poms(missing, "pom")
            if missing_modules:
                fetch_poms(missing_modules, "module")
                for m in missing_modules:
                    if not os.path.exists(module_path(*m)):
                        _no_module.add(m)
            still = {m for m in missing if not os.path.exists(pom_path(*m))}
            for m in sorted(still):
                aligned_miss = m[0] in gmax and m[2] == gmax[m[0]] and (m[0], m[1]) not in forced
                print(f"[aar-resolve] {'note' if aligned_miss else 'ERROR'} not served: {':'.join(m)}"
                      + (" (alignment falls back to the requested version)" if aligned_miss else ""),
                      file=sys.stderr)
            unavailable |= still
            continue
        if fatal:
            return nodes, edges, fatal
        if new_requests == requested and new_constrained == constrained:
            return nodes, edges, set()
        requested, constrained = new_requests, new_constrained

def main():
    roots_file, target = sys.argv[1], sys.argv[2]
    roots, forced, dropped, aligned = [], {}, set(), set()
    for line in open(roots_file):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("!@"):
            g, v = line[2:].split(":")
            FORCED_GROUPS[g] = v
        elif line.startswith("!"):
            g, a, v = line[1:].split(":")
            forced[(g, a)] = v
        elif line.startswith("@"):
            aligned.add(line[1:])
        elif line.startswith("-"):
            g, a = line[1:].split(":")
            dropped.add((g, a))
        else:
            g, a, v = line.split(":")
            roots.append((g, a, v))
    DROPPED.update(dropped)
    nodes, edges, unavailable = resolve(roots, forced, dropped, aligned)
    if unavailable:
        print("[aar-resolve] FAILED: some POMs are not served (see above); pin other versions with !g:a:v",
              file=sys.stderr)
        sys.exit(2)
    # report version bumps (what Gradle would call conflict resolution)
    for (src, dst, want) in edges:
        got = nodes.get(dst, ("?",))[0]
        if want != got and os.environ.get("AAR_RESOLVE_VERBOSE"):
            print(f"  {src[0]}:{src[1]} wants {dst[0]}:{dst[1]}:{want} -> {got}", file=sys.stderr)
    out = ["    <!-- BEGIN GENERATED by tools/aar-resolve.py: do not edit by hand -->"]
    # breadth-first order (consumers before their dependencies): Maven keeps it on the class path,
    # and the aapt step uses it as resource overlay priority
    for (g, a), (v, packaging, _) in sorted(nodes.items(), key=lambda kv: kv[1][2]):
        typ = packaging if packaging in ("aar", "pom") else None
        out.append("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   % (g, a, v, f"<type>{typ}</type>" if typ else ""))
    out.append("    <!-- END GENERATED -->")
    text = open(target).read()
    new = re.sub(r"    <!-- BEGIN GENERATED.*?<!-- END GENERATED -->", lambda m: "\n".join(out), text, flags=re.S)
    if new == text and "BEGIN GENERATED" not in text:
        sys.exit("markers not found in " + target)
    open(target, "w").write(new)
    n_aar = sum(1 for v in nodes.values() if v[1] == "aar")
    print(f"[aar-resolve] {len(nodes)} modules ({n_aar} aar, {len(nodes) - n_aar} jar) written to {target}",
          file=sys.stderr)

if __name__ == "__main__":
    main()
