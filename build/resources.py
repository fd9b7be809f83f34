#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt for the Maven build.

usage: resources.py <framework-res.apk> <output resource apk>
Run from the project root by the generate-sources phase. It unpacks the AARs that maven-dependency-plugin copied to
target/aar (classes into target/classes, res into overlays fixed for aapt1), pins every resource that R.java names and
res/ holds to R.java's id, and writes the resource apk that Robolectric reads plus the libraries' R classes.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

framework, apk = sys.argv[1], sys.argv[2]
T = 'target'
RES = 'src/main/res'
GEN = T + '/generated-sources/r'
OWN = 'com.seltelix.user.aapt'  # aapt's own copy of the app's R goes here and is dropped: R.java is kept as it is

def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)

def aapt(*args):
    run = subprocess.run(['aapt', 'package', *args], capture_output=True, text=True)
    noise = ('ResourceType W', 'entry count inconsistent')  # lStar lies past API 29's attr table: harmless
    sys.stderr.write(''.join(l + '\n' for l in run.stderr.splitlines() if not any(n in l for n in noise)))
    if run.returncode:
        sys.exit(run.returncode)

# 1. AARs: classes to target/classes, res to overlays with the fixes aapt1 needs
for d in (T + '/aar-res', GEN, T + '/pinned', T + '/lstar'):
    shutil.rmtree(d, ignore_errors=True)
overlays, packages = [], []
for aar in sorted(glob.glob(T + '/aar/*.aar')):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
            with zipfile.ZipFile(z.open(jar)) as j:
                for entry in j.namelist():
                    if not entry.startswith('META-INF') and not entry.endswith('/'):
                        j.extract(entry, T + '/classes')
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        if 'R.txt' in names and z.read('R.txt').strip():
            packages.append(package)
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            continue
        out = T + '/aar-res/' + name
        for n in res:
            folder = n.split('/')[1]
            if any(int(q[1:]) >= 30 for q in folder.split('-')[1:] if re.fullmatch(r'v\d+', q)):
                continue  # API 31+ framework resources: unknown to the API 29 framework-res
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                if folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            os.makedirs(os.path.dirname(out + n[3:]), exist_ok=True)
            with open(out + n[3:], 'wb') as f:
                f.write(data)
        overlays.append(out)

# 2. public.xml: R.java's ids for the resources that res/ holds
defined = {}
for path in glob.glob(RES + '/*/*'):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    if folder != 'values':
        defined.setdefault(folder, {})[os.path.basename(path).split('.')[0]] = os.path.basename(path).split('.')[0]
    text = open(path, encoding='utf-8', errors='replace').read() if path.endswith('.xml') else ''
    for kind, name in re.findall(r'<(color|string|style|dimen|array|string-array)\s+name="([^"]+)"', text):
        defined.setdefault(kind, {})[name.replace('.', '_')] = name
    for name in re.findall(r'"@\+id/([^"]+)"', text):
        defined.setdefault('id', {})[name] = name
pinned = []
r_java = open('src/main/java/com/seltelix/user/R.java', encoding='utf-8').read()
for kind, body in re.findall(r'static final class (\w+) \{(.*?)\n\t\}', r_java, re.S):
    for field, rid in re.findall(r'int (\w+)=(0x[0-9a-f]+);', body):
        name = defined.get(kind, {}).get(field)
        if name:
            if kind == 'id':
                pinned.append(f'    <item type="id" name="{name}"/>')
            pinned.append(f'    <public type="{kind}" name="{name}" id="{rid}"/>')
write(T + '/pinned/values/public.xml', '<resources>\n' + '\n'.join(pinned) + '\n</resources>\n')

# 3. android:lStar (API 31), which androidx.core uses, at its id in android-all 15
write(T + '/lstar/AndroidManifest.xml', '<manifest package="android"/>\n')
write(T + '/lstar/res/values/attrs.xml', '<resources>\n    <attr name="lStar" format="float"/>\n'
      '    <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
aapt('-f', '-x', '-M', T + '/lstar/AndroidManifest.xml', '-S', T + '/lstar/res', '-F', T + '/lstar/lstar.apk')

# 4. the app: manifest, res, pinned ids, library overlays and assets
args = ['-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
        '-I', T + '/lstar/lstar.apk', '-I', framework, '-S', RES, '-S', T + '/pinned']
for o in overlays:
    args += ['-S', o]
if os.path.isdir('src/main/assets'):
    args += ['-A', 'src/main/assets']
os.makedirs(GEN, exist_ok=True)
aapt(*args, '-J', GEN, '--custom-package', OWN, '--extra-packages', ':'.join(packages), '-F', apk)
shutil.rmtree(GEN + '/' + OWN.replace('.', '/'))
