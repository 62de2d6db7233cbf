#!/usr/bin/env bash
# Unpacks each AAR in $1 into $1/<name>/: classes.jar (an empty one where the AAR has none), libs/, res/, the manifest.
set -e
cd "$1"
for f in *.aar; do
  d="${f%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p empty && jar cf classes.jar -C empty . && rmdir empty)
done
