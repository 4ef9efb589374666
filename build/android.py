#!/usr/bin/env python3
"""Android steps of the Maven build, run in generate-sources (see pom.xml).

1. Unpacks the classes of each AAR dependency (target/aars, target/test-aars) into target/classes
   and target/test-classes, where both compilers and surefire see them.
2. Copies each library's res into target/libres, rewritten where Debian's aapt (v1) refuses what
   newer AARs hold, runs aapt over src/main/res and those folders, and writes the app's R.java,
   target/R.txt and target/resources.ap_.
3. Writes each library's R class from its R.txt, with the ids of the one resource table.
4. Copies the sources that are in the build (the Ant patterns of the list file given) into
   target/build-src/main and target/build-src/stubs.

Usage: android.py <source list> <framework-res.apk>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import fnmatch

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGE = 'zenteto.soundeditor.music.cutter.audioconverter'
# android: attrs newer than the framework apk, declared as local attrs named android_<name>, so
# that the styleable fields the libraries read (e.g. ColorStateListItem_android_lStar) exist.
LOCAL_ATTRS = set()


def unpack_classes(aar_dir, out_dir):
    stamp = os.path.join(out_dir, '.aars-unpacked')
    aars = sorted(glob.glob(os.path.join(aar_dir, '*.aar')))
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
        return
    os.makedirs(out_dir, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    with z.open(name) as jar_file, zipfile.ZipFile(jar_file) as jar:
                        for entry in jar.namelist():
                            if entry.endswith('/') or entry == 'META-INF/MANIFEST.MF':
                                continue
                            target = os.path.join(out_dir, entry)
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, 'wb') as f:
                                f.write(jar.read(entry))
    with open(stamp, 'w') as f:
        f.write('\n'.join(aars))


def framework_attrs(framework):
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', dump))


def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def substitute_macros(text, macros):
    while '@macro/' in text:
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    return text


def rewrite_values(text, macros, fw_attrs):
    text = re.sub(r'<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>', '', text, flags=re.S)
    text = substitute_macros(text, macros)
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    # Styleables: no format on android: attrs, no attr twice, newer android: attrs made local.
    def styleable(m):
        seen = set()
        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                short = name[len('android:'):]
                if short not in fw_attrs:
                    LOCAL_ATTRS.add(short)
                    return '<attr name="android_%s"/>' % short
                return re.sub(r'\s+format="[^"]*"', '', a.group(0))
            return a.group(0)
        return re.sub(r'<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>', attr, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    # Style items and other uses of android: attrs that this framework lacks.
    def item(m):
        short = m.group(1)
        return '' if short not in fw_attrs else m.group(0)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>', item, text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def rewrite_xml(text, macros, fw_attrs):
    text = substitute_macros(text, macros)
    def attr(m):
        return '' if m.group(1) not in fw_attrs else m.group(0)
    return re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)


def prepare_library_res(fw_attrs):
    out = os.path.join(TARGET, 'libres')
    if os.path.exists(out):
        shutil.rmtree(out)
    libs = []
    macros = {}
    aars = sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar')))
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith('res/values') and name.endswith('.xml'):
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', z.read(name).decode('utf-8'), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for aar in aars:
        lib = os.path.splitext(os.path.basename(aar))[0]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            res_files = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            for n in res_files:
                folder = n.split('/')[1]
                if api_level(folder) >= 30:
                    continue
                text = z.read(n)
                if n.endswith('.xml'):
                    text = text.decode('utf-8')
                    text = rewrite_values(text, macros, fw_attrs) if folder.startswith('values') else rewrite_xml(text, macros, fw_attrs)
                    text = text.encode('utf-8')
                target = os.path.join(out, lib, n)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, 'wb') as f:
                    f.write(text)
        libs.append((lib, package, rtxt))
    return libs


def declare_missing_ids(res_dirs):
    # Every id that is referred to gets a values entry: aapt v1 does not see an @+id of another
    # layout file in time for a reference.
    declared, used = set(), set()
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True):
            text = open(path, encoding='utf-8').read()
            declared.update(re.findall(r'<item\s+type="id"\s+name="(\w+)"', text))
            declared.update(re.findall(r'<item\s+name="(\w+)"\s+type="id"', text))
            used.update(re.findall(r'(?<![\w:])@id/(\w+)', text))
    missing = sorted(used - declared)
    folder = os.path.join(TARGET, 'libres', '_ids', 'res', 'values')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s%s</resources>\n' % (
            ''.join('  <item type="id" name="%s"/>\n' % i for i in missing),
            ''.join('  <attr name="android_%s" format="reference|float|integer|boolean|string|color|dimension"/>\n' % a
                    for a in sorted(LOCAL_ATTRS))))
    return os.path.dirname(folder)


def run_aapt(framework, libs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    lib_res = [os.path.join(TARGET, 'libres', lib, 'res') for lib, _, _ in libs
               if os.path.isdir(os.path.join(TARGET, 'libres', lib, 'res'))]
    ids_res = declare_missing_ids([d for d in [app_res] + lib_res if os.path.isdir(d)])
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
           '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'), '--output-text-symbols', TARGET]
    for d in [app_res] + lib_res + [ids_res]:
        if os.path.isdir(d):
            cmd += ['-S', d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    return gen


def write_library_r(gen, libs):
    table = {}
    for line in open(os.path.join(TARGET, 'R.txt'), encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    packages = {}
    for lib, package, rtxt in libs:
        if package == APP_PACKAGE or not rtxt:
            continue
        entries = packages.setdefault(package, {})
        for line in rtxt.splitlines():
            parts = line.split(' ', 3)
            if len(parts) == 4:
                entries[(parts[1], parts[2])] = parts[0]
    for package, entries in packages.items():
        types = {}
        for (rtype, name), jtype in entries.items():
            jtype, value = table.get((rtype, name), (jtype, '{ }' if jtype == 'int[]' else '0'))
            types.setdefault(rtype, []).append('    public static %s %s = %s;\n' % (jtype, name, value))
        body = ''.join('  public static final class %s {\n%s  }\n' % (t, ''.join(sorted(v))) for t, v in sorted(types.items()))
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def copy_sources(list_file):
    patterns = [l.strip() for l in open(os.path.join(ROOT, list_file)) if l.strip() and not l.startswith('#')]
    includes = [p for p in patterns if not p.startswith('!')]
    excludes = [p[1:] for p in patterns if p.startswith('!')]
    out = os.path.join(TARGET, 'build-src')
    if os.path.exists(out):
        shutil.rmtree(out)
    for src, dst in (('src/main/java', 'main'), ('stubs', 'stubs')):
        os.makedirs(os.path.join(out, dst), exist_ok=True)
        for path in glob.glob(os.path.join(ROOT, src, '**', '*'), recursive=True):
            rel = os.path.relpath(path, ROOT)
            if os.path.isdir(path) or not rel.endswith(('.kt', '.java')):
                continue
            if any(fnmatch.fnmatch(rel, p) for p in includes) and not any(fnmatch.fnmatch(rel, p) for p in excludes):
                target = os.path.join(out, dst, os.path.relpath(path, os.path.join(ROOT, src)))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy(path, target)


def main():
    list_file, framework = sys.argv[1], sys.argv[2]
    unpack_classes(os.path.join(TARGET, 'aars'), os.path.join(TARGET, 'classes'))
    unpack_classes(os.path.join(TARGET, 'test-aars'), os.path.join(TARGET, 'test-classes'))
    libs = prepare_library_res(framework_attrs(framework))
    gen = run_aapt(framework, libs)
    write_library_r(gen, libs)
    copy_sources(list_file)


if __name__ == '__main__':
    main()
