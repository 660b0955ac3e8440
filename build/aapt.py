#!/usr/bin/env python3
"""Compiles src/main/res with Debian's aapt into target/resources.ap_, each resource's id pinned to the
committed R.java: a copy of res/ gets a public.xml for every resource that res/ defines and an ids.xml
for every id of R.java, and the ids aapt then gives are checked against R.java."""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

R_JAVA = 'src/main/java/com/galvinix/cn/R.java'
RES, OUT = 'src/main/res', 'target/aapt-res'
FILE_TYPES = {'layout', 'drawable', 'anim', 'raw', 'menu', 'xml', 'mipmap', 'color'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals'}


def read_ids(text):
    ids, kind = {}, None
    for line in text.splitlines():
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static final int (\w+) = (\d+);', line)
        if m and kind != 'styleable':
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def defined():
    found = {}
    for d in os.listdir(RES):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(RES, d)):
            if kind == 'values':
                for el in ET.parse(os.path.join(RES, d, f)).getroot().iter():
                    tag = el.get('type') if el.tag == 'item' else VALUE_TAGS.get(el.tag)
                    if tag and el.get('name') and not el.get('name').startswith('android:'):
                        found[(tag, el.get('name').replace('.', '_'))] = el.get('name')
            elif kind in FILE_TYPES:
                name = f.split('.')[0]
                found[(kind, name)] = name
    return found


def main():
    pinned = read_ids(open(R_JAVA, encoding='utf-8').read())
    found = defined()
    missing = [k for k in found if k not in pinned and k[0] != 'id']
    if missing:
        sys.exit('resources without an id in R.java: %s' % missing)
    shutil.rmtree(OUT, ignore_errors=True)
    shutil.copytree(RES, OUT)
    os.makedirs(os.path.join(OUT, 'values'), exist_ok=True)
    with open(os.path.join(OUT, 'values', 'zz_pinned_ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n')
        f.writelines('<item type="id" name="%s"/>\n' % n for (k, n) in pinned if k == 'id')
        f.write('</resources>\n')
    with open(os.path.join(OUT, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n')
        for (kind, name), value in sorted(pinned.items()):
            if kind == 'id' or (kind, name) in found:
                f.write('<public type="%s" name="%s" id="0x%08x"/>\n' % (kind, found.get((kind, name), name), value))
        f.write('</resources>\n')
    os.makedirs('target/aapt-r', exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '-M', 'src/main/AndroidManifest.xml', '-S', OUT,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', 'target/aapt-r',
           '-F', 'target/resources.ap_']
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    subprocess.run(cmd, check=True)
    given = read_ids(open('target/aapt-r/com/galvinix/cn/R.java', encoding='utf-8').read())
    wrong = {k: v for k, v in given.items() if pinned.get(k) != v}
    if wrong:
        sys.exit('aapt ids that differ from R.java: %s' % wrong)


if __name__ == '__main__':
    main()
