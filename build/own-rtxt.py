#!/usr/bin/env python3
"""Write the lines of the app's R.txt that name resources defined in the project's own res dir
(for the R of the project's former library modules: their own symbols, not every AAR's).
usage: own-rtxt.py APP_R.txt RES_DIR OUT_R.txt"""
import os, re, sys
rtxt, res, out = sys.argv[1:4]
names = set()
for d in os.listdir(res):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if t != 'values':
            names.add((t, f.split('.')[0]))
            if t == 'layout' or t == 'menu':
                for m in re.finditer(r'@\+id/(\w+)', open(os.path.join(res, d, f), errors='ignore').read()):
                    names.add(('id', m.group(1)))
            continue
        for m in re.finditer(r'<(\w[\w-]*)([^>]*?)\sname="([\w.]+)"([^>]*)>', open(os.path.join(res, d, f), errors='ignore').read()):
            tag, n = m.group(1), m.group(3).replace('.', '_')
            tm = re.search(r'\stype="(\w+)"', m.group(2) + ' ' + m.group(4)) if tag == 'item' else None
            typ = tm.group(1) if tm else tag
            typ = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(typ, typ)
            names.add((typ, n))
with open(out, 'w') as w:
    for l in open(rtxt):
        p = l.split(' ', 3)
        if len(p) == 4 and ((p[1], p[2]) in names or (p[1] == 'styleable' and any((('styleable', p[2][:i]) in names) for i in [k for k, c in enumerate(p[2]) if c == '_']))):
            w.write(l)
