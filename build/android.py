#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources), run from the project root.

1. Unpacks each AAR's classes (classes.jar, libs/*.jar) into target/classes, or target/test-classes
   for AARs only the tests use.
2. Compiles every AAR's res and src/main/res with Debian's aapt2 and links them with
   src/main/AndroidManifest.xml against framework-res.apk into target/resources.ap_, pinning every
   id of the committed R classes (com.dalnezo.app.R, androidx.cardview.R); fails when a pinned id
   or a styleable index comes out different.
3. Writes each AAR package's R.java (from its R.txt, with the linked ids) to
   target/generated-sources/r; the committed R classes are never generated.
4. Makes the Kotlin parcelize plugin loadable by the plain compiler kotlin-maven-plugin runs.
5. Points Robolectric at the packaged resources (com/android/tools/test_config.properties).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
COMMITTED = {'com.dalnezo.app': 'src/main/java/com/dalnezo/app/R.java',
             'androidx.cardview': 'src/main/java/androidx/cardview/R.java'}
APP = 'com.dalnezo.app'


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit('failed: %s\n%s%s' % (' '.join(cmd), result.stdout, result.stderr))


def newer(out, *inputs):
    return os.path.exists(out) and all(os.path.getmtime(out) >= os.path.getmtime(i) for i in inputs)


def aar_list(name):
    path = os.path.join(TARGET, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar, classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, 'aars', name)
    mark = os.path.join(out, '.unpacked')
    if not newer(mark, aar):
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        for root, _, files in os.walk(out):
            for f in files:
                if f.endswith('.jar') and (root == out or root.endswith('libs')):
                    with zipfile.ZipFile(os.path.join(root, f)) as z:
                        z.extractall(classes, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
        open(mark, 'w').close()
    return out


def parse_r(text):
    """Fields of an R.java: {(type, name): int or list}."""
    fields = {}
    parts = re.split(r'static (?:final )?class (\w+)', text)
    for cls, body in zip(parts[1::2], parts[2::2]):
        for name, value in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
            fields[(cls, name)] = int(value, 0)
        for name in re.findall(r'public static int\s+(\w+)\s*;', body):
            fields[(cls, name)] = 0
        for name, values in re.findall(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', body):
            # android.R.attr.* entries (framework ids) are kept as None and not compared.
            fields[(cls, name)] = [None if v.startswith('android') else int(v, 0)
                                   for v in re.findall(r'android\.R\.attr\.\w+|0x[0-9a-fA-F]+|\d+', values)]
    return fields


def link(res_zips, manifest, extra):
    run('aapt2', 'link', '-I', FRAMEWORK, '--manifest', manifest, '--auto-add-overlay',
        '--no-version-vectors', '--non-final-ids', '-o', os.path.join(TARGET, 'resources.ap_'),
        *[a for z in res_zips for a in ('-R', z)], *extra)


def main():
    classes, test_classes = os.path.join(TARGET, 'classes'), os.path.join(TARGET, 'test-classes')
    main_aars = aar_list('aar-main.txt')
    test_aars = [a for a in aar_list('aar-test.txt') if a not in main_aars]
    for d in (classes, test_classes, os.path.join(TARGET, 'res')):
        os.makedirs(d, exist_ok=True)
    libs = [unpack(a, classes) for a in main_aars]
    for a in test_aars:
        unpack(a, test_classes)

    zips = []
    for lib in libs + ['src/main']:
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(TARGET, 'res', os.path.basename(lib) + '.zip')
        stamp = max([os.path.getmtime(os.path.join(r, f)) for r, _, fs in os.walk(res) for f in fs] + [0])
        if not (os.path.exists(out) and os.path.getmtime(out) >= stamp):
            run('aapt2', 'compile', '--dir', res, '-o', out)
        zips.append(out)

    # Pass 1 names every resource; pass 2 pins the committed ids of those that exist.
    manifest = 'src/main/AndroidManifest.xml'
    ids = os.path.join(TARGET, 'ids.txt')
    link(zips, manifest, ['--emit-ids', ids])
    exist = {}
    for line in open(ids):
        res, _ = line.split(' = ')
        pkg_type, name = res.split('/', 1)
        exist[(pkg_type.split(':')[1], name.replace('.', '_'))] = pkg_type + '/' + name
    committed = {}
    for pkg, path in COMMITTED.items():
        for key, value in parse_r(open(path).read()).items():
            if key[0] != 'styleable':
                committed[key] = value
    pinned = {k: v for k, v in committed.items() if k in exist}
    stable = os.path.join(TARGET, 'stable-ids.txt')
    with open(stable, 'w') as f:
        for key, value in sorted(pinned.items(), key=lambda kv: kv[1]):
            f.write('%s = 0x%08x\n' % (exist[key], value))
    full = os.path.join(TARGET, 'r-full')
    shutil.rmtree(full, ignore_errors=True)
    link(zips, manifest, ['--stable-ids', stable, '--emit-ids', ids, '--java', full])
    linked = parse_r(open(os.path.join(full, *APP.split('.'), 'R.java')).read())

    wrong = []
    for pkg, path in COMMITTED.items():
        fields = parse_r(open(path).read())
        arrays = [k[1] for k, v in fields.items() if k[0] == 'styleable' and isinstance(v, list)]
        for key, value in fields.items():
            if key[0] == 'styleable':
                owner = max((a for a in arrays if key[1] == a or key[1].startswith(a + '_')), key=len)
                got = linked.get(key)
                if isinstance(value, list) and isinstance(got, list) and len(got) == len(value):
                    got = [None if v is None else g for g, v in zip(got, value)]
                if ('styleable', owner) in linked and got != value:
                    wrong.append(key)
            elif key in pinned and linked.get(key) != value:
                wrong.append(key)
    if wrong:
        sys.exit('resource ids differ from the committed R: %s' % wrong)
    missing = sorted('%s/%s' % k for k in committed if k not in exist)
    if missing:
        print('note: %d committed R names have no resource: %s' % (len(missing), ' '.join(missing)))

    # R classes of the AARs' packages, with only the names their R.txt lists.
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    packages = {}
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        if not os.path.exists(rtxt):
            continue
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
        if pkg in COMMITTED:
            continue
        for line in open(rtxt):
            parts = line.split()
            if len(parts) >= 3 and (parts[1], parts[2]) in linked:
                packages.setdefault(pkg, {}).setdefault(parts[1], set()).add(parts[2])
    for pkg, types in packages.items():
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for typ in sorted(types):
            lines.append('  public static final class %s {' % typ)
            for name in sorted(types[typ]):
                value = linked[(typ, name)]
                if isinstance(value, list):
                    lines.append('    public static final int[] %s = {%s};' % (name, ', '.join('0x%08x' % v for v in value)))
                else:
                    lines.append('    public static int %s = 0x%08x;' % (name, value))
            lines.append('  }')
        lines.append('}')
        out = os.path.join(gen, *pkg.split('.'))
        os.makedirs(out, exist_ok=True)
        open(os.path.join(out, 'R.java'), 'w').write('\n'.join(lines) + '\n')

    # kotlin-parcelize-compiler is built for the relocated (embeddable) compiler.
    plugin = os.path.join(TARGET, 'plugins', 'kotlin-parcelize-compiler.jar')
    plain = os.path.join(TARGET, 'plugins', 'parcelize.jar')
    if not newer(plain, plugin):
        with zipfile.ZipFile(plugin) as src, zipfile.ZipFile(plain, 'w', zipfile.ZIP_DEFLATED) as dst:
            for item in src.infolist():
                data = src.read(item)
                if item.filename.endswith('.class'):
                    data = relocate(data)
                dst.writestr(item, data)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'resources.ap_')))


def relocate(data):
    """Rewrites org/jetbrains/kotlin/com/intellij/ to com/intellij/ in a class file's constant pool."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + n]
            text = text.replace(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')
            text = text.replace(b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.')
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + n
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


if __name__ == '__main__':
    main()
