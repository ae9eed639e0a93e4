#!/usr/bin/env python3
"""Puts the AARs that Maven copied to target/aars on the class path and links the resources.

- Each main AAR's classes.jar and libs/*.jar are unzipped into target/classes; the test AARs
  (androidx.test) into target/test-classes.
- Jars built against the old support library (rxlifecycle 2, vlayout, SmartRefreshLayout) have their
  android/support references rewritten to the AndroidX names.
- The AARs' res folders get the few edits that Debian's aapt (v1, API 29) needs, then one aapt
  run makes com.zenviro.net.R, an R for each library package and target/resources.ap_.
"""
import glob
import io
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
RES_OUT = os.path.join(TARGET, 'aar-res')
R_OUT = os.path.join(TARGET, 'generated-sources', 'r')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_AARS = ('monitor-', 'espresso-idling-resource-')

SUPPORT = [
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/app/', 'androidx/appcompat/app/'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/v7/widget/LinearLayoutManager', 'androidx/recyclerview/widget/LinearLayoutManager'),
    ('android/support/v7/widget/OrientationHelper', 'androidx/recyclerview/widget/OrientationHelper'),
    ('android/support/v7/widget/', 'androidx/recyclerview/widget/'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/util/', 'androidx/core/util/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/annotation/', 'androidx/annotation/'),
]
APP_COMPAT_CORE = {  # classes that moved from support v4 app to androidx core
    'androidx/fragment/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'androidx/fragment/app/NotificationCompat': 'androidx/core/app/NotificationCompat',
}


def support_name(s):
    for old, new in SUPPORT:
        s = s.replace(old, new)
    for old, new in APP_COMPAT_CORE.items():
        s = s.replace(old, new)
    return s


def rewrite_class(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file."""
    out = io.BytesIO()
    out.write(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos = 10
    i = 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            if b'android/support/' in s:
                s = support_name(s.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out.write(b'\x01' + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.write(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
            if tag in (5, 6):
                i += 1
        i += 1
    out.write(data[pos:])
    return out.getvalue()


def unzip_jar(data, dest, rewrite):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or not entry.filename.endswith('.class'):
                continue
            body = jar.read(entry)
            if rewrite:
                body = rewrite_class(body)
            path = os.path.join(dest, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(body)


def edit_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2%</item>', text)
    return text


def edit_res(res_dir, api29_attrs, macros):
    for folder in os.listdir(res_dir):
        path = os.path.join(res_dir, folder)
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            f = os.path.join(path, name)
            if not name.endswith('.xml'):
                continue
            with open(f, encoding='utf-8') as fh:
                text = fh.read()
            orig = text
            if folder.startswith('values'):
                text = edit_values(text)
                # styleables re-declaring android: attributes may not give a format
                text = re.sub(r'(<attr name="android:[A-Za-z]+") format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z]+")', r'<attr \1', text)
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            for mname, value in macros.items():
                text = text.replace('@macro/' + mname, value)
            # android: attributes that API 29 lacks
            def attr_ok(a):
                return a in api29_attrs
            text = re.sub(r'<attr name="android:([A-Za-z]+)"\s*/>',
                          lambda mm: mm.group(0) if attr_ok(mm.group(1)) else '<attr name="android_%s" format="float"/>' % mm.group(1), text)
            text = re.sub(r'<item name="android:([A-Za-z]+)">[^<]*</item>',
                          lambda mm: mm.group(0) if attr_ok(mm.group(1)) else '', text)
            text = re.sub(r'\s+android:([A-Za-z]+)="[^"]*"',
                          lambda mm: mm.group(0) if attr_ok(mm.group(1)) or mm.group(1) in ('id',) else '', text)
            if text != orig:
                with open(f, 'w', encoding='utf-8') as fh:
                    fh.write(text)


def framework_attrs():
    cache = os.path.join(TARGET, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/([A-Za-z]+)', dump)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    with open(cache) as f:
        return set(f.read().split())


def newest(paths):
    t = 0
    for p in paths:
        for dirpath, _, files in os.walk(p):
            for n in files:
                t = max(t, os.path.getmtime(os.path.join(dirpath, n)))
    return t


def main():
    aars = sorted(glob.glob(os.path.join(AARS, '*.aar')))
    stamp = os.path.join(TARGET, 'aars.stamp')
    api29 = framework_attrs()
    packages = []
    res_dirs = []
    unpack = not os.path.exists(stamp) or os.path.getmtime(stamp) < newest([AARS])
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        test = name.startswith(TEST_AARS)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            pkg = re.search(r'package="([^"]+)"', manifest)
            if unpack:
                rewrite = name.startswith(('rxlifecycle-components-', 'rxlifecycle-android-', 'vlayout-', 'refresh-'))
                dest = TEST_CLASSES if test else CLASSES
                for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                    unzip_jar(z.read(jar), dest, rewrite)
                res = os.path.join(RES_OUT, name)
                shutil.rmtree(res, ignore_errors=True)
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, res)
            if test:
                continue
            if os.path.isdir(os.path.join(RES_OUT, name, 'res')):
                res_dirs.append(os.path.join(RES_OUT, name, 'res'))
                if pkg:
                    packages.append(pkg.group(1))
    if unpack:
        macros = {}
        for d in res_dirs:
            for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
                with open(f, encoding='utf-8') as fh:
                    for mname, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                        macros[mname] = value
        for d in res_dirs:
            edit_res(d, api29, macros)
        with open(stamp, 'w') as f:
            f.write('ok')
    sources = [os.path.join(ROOT, 'src', 'main', 'res'), os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')]
    if os.path.exists(APK) and os.path.getmtime(APK) > max(newest(sources), os.path.getmtime(stamp),
                                                           os.path.getmtime(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))):
        return
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', R_OUT, '--extra-packages', ':'.join(sorted(set(packages))), '-F', APK]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        if os.path.exists(APK):
            os.remove(APK)
        sys.exit(r.returncode)


if __name__ == '__main__':
    main()
