-- Dados dos testes: apaga tudo e grava uma loja pequena.
delete from caixa; delete from recebimento_conta_receber; delete from recebimento; delete from conta_receber;
delete from produto_aparelho_ordem; delete from item_venda; delete from produto; delete from cliente;
delete from estabelecimento; delete from cidade; delete from forma_pagamento; delete from condicao_pagamento;
delete from usuario_modulo; delete from configuracao;
insert into usuario_modulo (usuario, modulo, incluir, alterar, consultar, excluir) select 1, ncodigo, 1, 1, 1, 1 from modulo;
insert into usuario_modulo (usuario, modulo, consultar) select 2, ncodigo, 1 from modulo;
insert into usuario_modulo (usuario, modulo, incluir) values (3, 17, 1);
insert into configuracao values ('SAD', 'Segredo');
insert into cidade values (1, 'Franca', 'SP');
insert into estabelecimento values (1, 'Loja Teste', 'Loja Teste Ltda', 'Rua A, 10', 'Centro', '14400-000', '1633221100', '12.345.678/0001-90', '123456', 1);
insert into cliente values (1, 'Maria', 'Rua B, 20'), (2, 'Joao', 'Rua C, 30');
insert into forma_pagamento values (1, 'Dinheiro'), (2, 'Cheque');
insert into condicao_pagamento values (1, 'A vista'), (2, '30');
insert into produto values (1, 'Parafuso', 100), (2, 'Porca', 50);
insert into item_venda values (1, 7, 1, 2, 1.5, 3), (2, 7, 2, 1, 39.5, 39.5);
insert into conta_receber (ncodigo, cnumero, cparcela, demissao, dvencimento, nvalor, npago, ncliente, nvenda) values
	(1, '100', '1', '2026-11-01', '2026-12-01', 20, 1, 1, 7), (2, '100', '2', '2026-11-01', '2027-01-01', 22.5, 1, 1, 7),
	(3, '200', '1', '2026-11-05', '2026-12-05', 30, 1, 2, null);
insert into recebimento values (1, 42.5, 1, '2026-12-10', '10:00', 50), (2, 30, 2, '2026-12-11', '09:00', 30),
	(3, 1, 1, '2026-12-10', '15:00', 1), (4, 2, 2, '2026-12-12', '08:00', 2);
insert into recebimento_conta_receber values (1, 1, 20), (1, 2, 22.5), (2, 3, 30), (3, 2, 1), (4, 2, 2);
