#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to target/aar-files into
# target/aars/<artifact> (res/, R.txt, AndroidManifest.xml for build/app's aapt step) and
# their classes.jar and libs/*.jar into target/classes, which this module packs into its jar.
set -euo pipefail
cd "$(dirname "$0")/target"
listing=$(ls -l aar-files)
if [ -f aars.done ] && [ "$(cat aars.done)" = "$listing" ] && [ -d classes/androidx ]; then exit 0; fi
rm -rf aars classes && mkdir -p aars classes
for f in aar-files/*.aar; do
  d="aars/$(basename "$f" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "../../$f")
done
for j in aars/*/classes.jar aars/*/libs/*.jar; do
  [ -f "$j" ] && (cd classes && jar xf "../$j")
done
rm -rf classes/META-INF/MANIFEST.MF classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
echo "$listing" > aars.done
