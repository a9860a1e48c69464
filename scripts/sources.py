#!/usr/bin/env python3
"""Lay out the source tree that Kotlin and javac compile: every .java/.kt file of the given
source roots, linked into OUT_DIR, less the files listed in pom.xml's <compile.excludes>
(one path a line, relative to its source root). The list holds the first-commit files that
do not compile yet; it only shrinks.
Usage: sources.py POM OUT_DIR ROOT..."""
import os, re, shutil, sys

pom, out, roots = sys.argv[1], sys.argv[2], sys.argv[3:]
m = re.search(r'<compile\.excludes>(.*?)</compile\.excludes>', open(pom, encoding='utf-8').read(), re.S)
excluded = {line.strip() for line in (m.group(1) if m else '').splitlines() if line.strip()}

shutil.rmtree(out, ignore_errors=True)
count = 0
for root in roots:
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            src = os.path.join(d, f)
            rel = os.path.relpath(src, root)
            if rel in excluded:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(src), dst)
            count += 1
print(f'sources.py: {count} source files, {len(excluded)} excluded')
