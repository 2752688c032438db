#!/usr/bin/env bash
# Stand-in SMB host for the backup/restore-over-SMB jobs: Debian's samba (smbd) on 127.0.0.1:445 with one
# share, "documents", on target/samba/share, and one user, "angler" (password "tight-lines").
# Installs samba when missing; starting it again while an smbd runs does nothing. Needs root (port 445, useradd):
# smbj, the app's SMB client, always connects to port 445.
set -euo pipefail
cd "$(dirname "$0")/../.."

if ! command -v smbd >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq samba >/dev/null
fi

# One smbd per machine: two on port 445 would share its connections between them (SO_REUSEPORT). When one
# already answers, for instance started from another checkout, the tests use it; they reach the share only
# over SMB.
if (exec 3<>/dev/tcp/127.0.0.1/445) 2>/dev/null; then
    exit 0
fi
root="$PWD/target/samba"
mkdir -p "$root"/{share,run,lock,state,cache,private,log}

cat > "$root/smb.conf" <<CONF
[global]
    workgroup = WORKGROUP
    server role = standalone server
    interfaces = 127.0.0.1
    bind interfaces only = yes
    smb ports = 445
    disable netbios = yes
    load printers = no
    printing = bsd
    printcap name = /dev/null
    pid directory = $root/run
    lock directory = $root/lock
    state directory = $root/state
    cache directory = $root/cache
    private dir = $root/private
    ncalrpc dir = $root/run/ncalrpc
    passdb backend = tdbsam:$root/private/passdb.tdb
    log file = $root/log/smbd.log
    map to guest = never

[documents]
    path = $root/share
    read only = no
    valid users = angler
    force user = root
CONF

id angler >/dev/null 2>&1 || useradd --system --no-create-home --shell /usr/sbin/nologin angler
printf 'tight-lines\ntight-lines\n' | smbpasswd -c "$root/smb.conf" -s -a angler >/dev/null

smbd -D -s "$root/smb.conf"
# smbd forks before it listens; wait until port 445 answers.
for _ in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/445) 2>/dev/null && exit 0
    sleep 0.2
done
echo "smbd did not start; see $root/log/smbd.log" >&2
exit 1
