#!/usr/bin/env bash
# unpack-aars.sh AARS_LIST AAR_DIR CLASSES_DIR
# AARS_LIST: output of `dependency:list` with absolute file names, AARs only.
# Unzips each AAR to AAR_DIR/<groupId>/<artifactId>-<version>/, rewrites its res/ into what aapt 1 accepts,
# and unzips its classes.jar (+ libs/*.jar) into CLASSES_DIR. A changed list redoes everything.
set -euo pipefail
LIST="$1"; AARS="$2"; CLASSES="$3"
entries=$(grep -E '^\s+[^ ]+:aar:' "$LIST" | sed 's/^[[:space:]]*//' | sort)
sum=$(printf '%s\n' "$entries" | sha1sum | cut -d' ' -f1)
if [ ! -f "$AARS/.list.sha1" ] || [ "$(cat "$AARS/.list.sha1")" != "$sum" ]; then
  rm -rf "$AARS" "$CLASSES"
fi
mkdir -p "$AARS" "$CLASSES"
n=0; total=0
while IFS= read -r e; do
  [ -n "$e" ] || continue
  IFS=: read -r g a _type v _scope file _rest <<<"$e"
  d="$AARS/$g/$a-$v"; total=$((total+1))
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$file" -d "$d"
  if [ -d "$d/res" ]; then
    "$(dirname "$0")/aapt1-res.sh" "$d/res"
  fi
  # keep META-INF: kotlinc needs the *.kotlin_module files for top-level functions
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"
  done
  touch "$d/.done"; n=$((n+1))
done <<<"$entries"
echo "$sum" > "$AARS/.list.sha1"
echo "unpack-aars: $n of $total AAR(s) unpacked now"
