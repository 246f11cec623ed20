#!/usr/bin/env python3
"""Build step: checks the committed R classes against aapt's R.txt and writes each library's R class.

usage: r_classes.py <aapt R.txt> <output source dir> <unpacked AAR dir>...
Fails when a value in a committed R.java differs from the one aapt gave (res/values/public.xml keeps them).
"""
import os
import re
import sys

COMMITTED = ["src/main/java/kr/co/beltaro/R.java", "src/main/java/com/eltenor/appiron/suite/service/R.java"]


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def check_committed(symbols):
    bad = []
    for path in COMMITTED:
        kind = None
        for line in open(path):
            m = re.search(r"class (\w+)\s*\{", line)
            if m:
                kind = m.group(1)
            m = re.search(r"static int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and kind:
                value = int(m.group(2), 0)
                given = symbols.get((kind, m.group(1)))
                if given is None or int(given[1], 0) != value:
                    bad.append(f"{path}: R.{kind}.{m.group(1)} = {hex(value)}, aapt: {given[1] if given else 'missing'}")
    if bad:
        sys.exit("committed R values differ from aapt's (fix res/values/public.xml):\n  " + "\n  ".join(bad))


def main():
    symbols = read_symbols(sys.argv[1])
    check_committed(symbols)
    out = sys.argv[2]
    packages = {}
    for lib in sys.argv[3:]:
        manifest, rtxt = os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt")
        if not (os.path.isfile(manifest) and os.path.isfile(rtxt)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        packages.setdefault(package, set()).update(read_symbols(rtxt).keys())
    for package, names in packages.items():
        if package == "kr.co.beltaro":
            continue
        kinds = {}
        for kind, name in sorted(names):
            if (kind, name) in symbols:
                kinds.setdefault(kind, []).append((name, symbols[(kind, name)]))
        body = []
        for kind, entries in kinds.items():
            body.append(f"    public static final class {kind} {{")
            for name, (jtype, value) in entries:
                body.append(f"        public static {jtype} {name} = {value.replace('{', 'new int[] {')};")
            body.append("    }")
        folder = os.path.join(out, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write(f"package {package};\n\npublic final class R {{\n" + "\n".join(body) + "\n}\n")


if __name__ == "__main__":
    main()
