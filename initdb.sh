#!/usr/bin/env bash
# Creates the galnovan database and user on the local MariaDB (as root) and loads the schema and seed rows.
set -e
cd "$(dirname "$0")"
mysql -uroot <<'SQL'
DROP DATABASE IF EXISTS galnovan;
CREATE DATABASE galnovan DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'galnovan'@'localhost' IDENTIFIED BY 'galnovan';
GRANT ALL PRIVILEGES ON galnovan.* TO 'galnovan'@'localhost';
FLUSH PRIVILEGES;
SQL
for f in src/main/resources/sql/*.sql; do
	mysql -uroot galnovan < "$f"
done
