#!/usr/bin/env python3
"""Write R.java for each library package holding only that library's own symbols (its R.txt),
with the ids the app link gave them (aapt --output-text-symbols R.txt) - what AGP does; aapt's
--extra-packages would instead copy the whole app R (3+ MB) into every package.
usage: lib-r.py APP_R.txt OUT_DIR pkg=lib/R.txt ..."""
import os, sys
app = {}
for l in open(sys.argv[1]):
    p = l.rstrip('\n').split(' ', 3)
    if len(p) == 4: app[(p[1], p[2])] = (p[0], p[3])
out = sys.argv[2]
libs = {}
for arg in sys.argv[3:]:                       # several AARs may share one package: merge their symbols
    pkg, rtxt = arg.split('=', 1); libs.setdefault(pkg, []).append(rtxt)
for pkg, rtxts in libs.items():
    cls, fin = ('R2', 'final ') if pkg.startswith('R2:') else ('R', '')   # R2: constant ids for ButterKnife annotations
    pkg = pkg[3:] if cls == 'R2' else pkg
    types = {}; twins = {}
    for l in (l for r in rtxts for l in open(r)):
        p = l.rstrip('\n').split(' ', 3)
        if len(p) == 4 and (p[1], p[2]) in app: types.setdefault(p[1], []).append(p[2])
        elif len(p) == 4 and '_android_' in p[2] and (p[1], p[2].replace('_android_', '_')) in app:
            twins[(p[1], p[2])] = app[(p[1], p[2].replace('_android_', '_'))]   # an android: attr API 29 lacks reads its app twin
            types.setdefault(p[1], []).append(p[2])
    d = os.path.join(out, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, cls + '.java'), 'w') as w:
        w.write(f'package {pkg};\n\npublic final class {cls} {{\n')
        for t in sorted(types):
            w.write(f'  public static final class {t} {{\n')
            for n in sorted(set(types[t])):
                jt, v = app.get((t, n)) or twins[(t, n)]
                v = v.replace('{', '{ ').replace('}', ' }') if jt == 'int[]' else v
                w.write(f'    public static {fin}{jt} {n} = {v};\n')
            w.write('  }\n')
        w.write('}\n')
