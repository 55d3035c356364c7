#!/usr/bin/env python3
"""Rewrite an AAR's res/ (aapt2 source form) in place so that Debian's aapt (v1) accepts it:
   <id name="x"/> -> <item type="id" name="x"/>;  <macro> inlined (@macro/x -> value);
   <dimen>30%</dimen> -> fraction item; forward @id/ refs -> @+id/; inside <declare-styleable>: drop repeated <attr>, drop format= on android: attrs.
   Against Debian's framework-res.apk (API 29, argv[2]): folders for API 30+ (-v30 ...) go, and so do
   android: attrs of a styleable that API 29 lacks (android:lStar)."""
import os, re, shutil, subprocess, sys
res = sys.argv[1]
dump = subprocess.run(['aapt', 'dump', 'resources', sys.argv[2]], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r'android:attr/(\w+)', dump))
for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) >= 30: shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {f: open(f, encoding='utf-8').read() for f in files}
macros = {}
for f, t in texts.items():
    if '<macro' in t:
        macros.update((n, v.strip()) for n, v in re.findall(r'<macro name="([^"]+)"\s*>(.*?)</macro>', t, re.S))
        texts[f] = re.sub(r'[ \t]*<macro name="[^"]+"\s*>.*?</macro>\n?', '', t, flags=re.S)
ATTR = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
def styleable(m):
    seen = set()
    def one(a):
        n = a.group(1)
        if n in seen or (n.startswith('android:') and n[8:] not in fw_attrs): return ''
        seen.add(n)
        s = a.group(0)
        return re.sub(r'\s+format="[^"]*"', '', s) if n.startswith('android:') else s
    return ATTR.sub(one, m.group(0))
for f, t in texts.items():
    o = open(f, encoding='utf-8').read()
    t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if '/values' not in f: t = t.replace('="@id/', '="@+id/')   # aapt2 allows forward @id refs in layouts
    for _ in range(5):
        if '@macro/' not in t: break
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if '<declare-styleable' in t:
        t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, t, flags=re.S)
    if t != o: open(f, 'w', encoding='utf-8').write(t)
