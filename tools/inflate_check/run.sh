#!/bin/sh
# Inflates every layout in com.zenviro.net.R under Robolectric and checks the ids and view classes
# against tools/layout_ids.json. Run `mvn -q -B -o generate-sources` first. Works in a scratch dir:
# stubs/ stands in for the widget classes not yet in the tree (and AppResourceIds), and the
# SmartRefreshLayout kernel classes are copied with their android.support names rewritten, as
# build/prepare.py does for rxlifecycle and vlayout.
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
WORK=${WORK:-/tmp/res_inflate_check}
rm -rf "$WORK" && mkdir -p "$WORK/out/com/android/tools"
cd "$ROOT"
mvn -o -q -B dependency:build-classpath -Dmdep.outputFile="$WORK/cp.txt" -Dmdep.includeScope=test >/dev/null
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenviro.net\n' \
  "$ROOT/src/main/AndroidManifest.xml" "$ROOT/target/resources.ap_" > "$WORK/out/com/android/tools/test_config.properties"
python3 - "$ROOT" "$WORK/out" <<'PY'
import glob, os, sys
sys.path.insert(0, os.path.join(sys.argv[1], 'build'))
import prepare
src = os.path.join(sys.argv[1], 'target', 'classes') + '/'
for f in glob.glob(src + 'com/scwang/**/*.class', recursive=True):
    d = open(f, 'rb').read()
    if b'android/support/' in d:
        out = os.path.join(sys.argv[2], f[len(src):])
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'wb').write(prepare.rewrite_class(d))
PY
# androidx.core reads R.styleable.ColorStateListItem_android_lStar (android:lStar is API 31, so the
# API 29 link leaves it out); in this scratch copy it points at the app's lStar, so that Material
# widgets that load colour state lists can be inflated here too.
mkdir -p "$WORK/rsrc" && cp -r "$ROOT/target/generated-sources/r/." "$WORK/rsrc/"
grep -q 'ColorStateListItem_android_lStar' "$WORK/rsrc/androidx/core/R.java" || sed -i \
  's/\(public static final int ColorStateListItem_lStar\s*=\s*[0-9]*;\)/\1 public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;/' \
  "$WORK/rsrc/androidx/core/R.java"
CP="$WORK/out:$(cat "$WORK/cp.txt"):$ROOT/target/classes:$ROOT/target/test-classes"
javac -nowarn -encoding UTF-8 -d "$WORK/out" -cp "$CP" $(find "$WORK/rsrc" -name R.java) \
  $(find "$ROOT/tools/inflate_check/stubs" -name '*.java') "$ROOT/tools/inflate_check/InflateTest.java" \
  "$ROOT/src/main/java/com/zenviro/image/CircleImageView.java" "$ROOT/src/main/java/com/zenviro/widget/BadgeRadioButton.java"
java -Xmx3g -Dresult="$WORK/result.txt" -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
  -Drobolectric.dependency.dir="$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2" \
  -cp "$CP" org.junit.runner.JUnitCore InflateTest > "$WORK/run.log" 2>&1 || { tail -30 "$WORK/run.log"; exit 1; }
python3 - "$ROOT" "$WORK/result.txt" <<'PY'
import json, os, sys
exp = json.load(open(os.path.join(sys.argv[1], 'tools', 'layout_ids.json')))
got, fail = {}, {}
for line in open(sys.argv[2], encoding='utf-8'):
    p = line.rstrip('\n').split(' ', 2)
    if p[0] == 'OK':
        got[p[1]] = dict(x.split('=', 1) for x in (p[2] if len(p) > 2 else '').split(';') if '=' in x)
    elif p[0] == 'FAIL':
        fail[p[1]] = p[2] if len(p) > 2 else ''
bad = 0
for name, ids in sorted(exp.items()):
    if name in fail:
        print('FAIL', name, fail[name][:160]); bad += 1; continue
    for i, c in ids.items():
        fq = c if '.' in c else ('android.view.' + c if c == 'View' else 'android.webkit.WebView' if c == 'WebView' else 'android.widget.' + c)
        if got[name].get(i) != fq:
            print('MISMATCH', name, i, c, got[name].get(i)); bad += 1
print('app layouts:', len(exp), 'inflated and matching:', len(exp) - bad)
PY
