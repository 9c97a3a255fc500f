#!/usr/bin/env python3
"""Copies the res/ of each unpacked AAR into target/libres/<aar>/res in the form that Debian's
aapt (v1) reads: it knows no <macro> or <id> tags (aapt2's: macros are expanded), no
reference to an id that is not declared, takes an attr once per declare-styleable and no format
for the framework's attrs there, no fraction in a <dimen> tag, and knows attributes of the framework up to API 29 only. The old support
libraries' res is left out: it clashes with androidx's and only code outside the build uses it.
Writes target/libres/packages.txt: the package of each AAR with resources, for R generation."""
import os, re, shutil, sys
aars, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
SKIP = re.compile(r'^com\.android\.support\.|^android\.arch\.')
NEWER = {'android:lStar'}  # framework attrs past API 29
packages = []
macros = {}
for name in sorted(os.listdir(aars)):
    values = os.path.join(aars, name, 'res', 'values', 'values.xml')
    if os.path.isfile(values):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(values, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
def expand(text):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    return text
for name in sorted(os.listdir(aars)):
    res = os.path.join(aars, name, 'res')
    if SKIP.match(name) or not os.path.isdir(res) or not os.listdir(res):
        continue
    manifest = open(os.path.join(aars, name, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append((name, re.search(r'package="([^"]+)"', manifest).group(1)))
    for folder in os.listdir(res):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) > 29:
            continue
        src, dst = os.path.join(res, folder), os.path.join(out, name, 'res', folder)
        os.makedirs(dst)
        for f in os.listdir(src):
            data = open(os.path.join(src, f), 'rb').read()
            if f.endswith('.xml'):
                text = expand(data.decode('utf-8'))
                if not folder.startswith('values'):
                    text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'\s(%s)="[^"]*"' % '|'.join(NEWER), '', text)
                data = text.encode('utf-8')
            if folder.startswith('values') and f.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                def dedupe(m):
                    seen = set()
                    def one(a):
                        key = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                        if key in seen:
                            return ''
                        seen.add(key)
                        if key in NEWER:
                            return ''
                        if key.startswith('android:'):
                            return re.sub(r'\s+format="[^"]*"', '', a.group(0))
                        return a.group(0)
                    return re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
                data = text.encode('utf-8')
            open(os.path.join(dst, f), 'wb').write(data)
with open(os.path.join(out, 'packages.txt'), 'w') as f:
    f.writelines(f'{n} {p}\n' for n, p in packages)
