-- 平台服务：外部数据源设置（30_platform_services）

-- 外部数据源设置：ExtDBSourceUtil 按名称读取；DSRC_TYPE 取值如 'Oracle (Thin driver)'、'Microsoft SQL Server2000'、
-- 'Microsoft SQL Server2005/2008'、'MySQL Connector/J'（ExtReportDataSourceFactory 据此给报表引擎 oracle/sqlserver/mysql）
CREATE TABLE SYS_EXDBSRC_CENTER (
	ID BIGINT NOT NULL AUTO_INCREMENT,
	DSRC_NAME VARCHAR(64) NOT NULL,
	DSRC_TYPE VARCHAR(64) NOT NULL,
	DSRC_DRIVER VARCHAR(255) NOT NULL,
	DSRC_URL VARCHAR(255) NOT NULL,
	DSRC_USER VARCHAR(64),
	DSRC_PASSWORD VARCHAR(64),
	PRIMARY KEY (ID),
	UNIQUE KEY UK_EXDBSRC_NAME (DSRC_NAME)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 示例：指向本机的 galnovan 库（initdb.sh 建的用户 galnovan/galnovan）
INSERT INTO SYS_EXDBSRC_CENTER (ID, DSRC_NAME, DSRC_TYPE, DSRC_DRIVER, DSRC_URL, DSRC_USER, DSRC_PASSWORD) VALUES
	(1, 'localdb', 'MySQL Connector/J', 'org.mariadb.jdbc.Driver', 'jdbc:mysql://localhost:3306/galnovan?useUnicode=true&characterEncoding=UTF-8', 'galnovan', 'galnovan');
